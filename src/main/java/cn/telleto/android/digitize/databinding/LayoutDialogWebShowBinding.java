/*
 * Gives typed access to layout_dialog_web_show, whose root is a LinearLayout with four required
 * children. inflate loads the layout detached, attaches it only on request, and passes the root to
 * bind. bind looks up fab_close, sv_loading, tv_reload and webview_content in that order. It
 * builds the holder only when all four are present and otherwise throws for the first one missing.
 * The holder keeps references only and adds no behavior.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LayoutDialogWebShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final SpinKitView svLoading;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final FrameLayout webviewContent;

  /**
   * Private; every argument has already been null-checked by bind before it gets here.
   */
  private LayoutDialogWebShowBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabClose, @NonNull SpinKitView svLoading,
      @NonNull TextView tvReload, @NonNull FrameLayout webviewContent) {
    this.rootView = rootView;
    this.fabClose = fabClose;
    this.svLoading = svLoading;
    this.tvReload = tvReload;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogWebShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogWebShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root correct layout params; the explicit
    // addView then attaches it, and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_dialog_web_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogWebShowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one shared error path report whichever lookup failed first, because
    // id is set before each lookup.
    missingId: {
      id = R.id.fab_close;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.sv_loading;
      SpinKitView svLoading = ViewBindings.findChildViewById(rootView, id);
      if (svLoading == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.webview_content;
      FrameLayout webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // An unchecked cast: a root that is not a LinearLayout throws ClassCastException even when
      // every child was found.
      return new LayoutDialogWebShowBinding((LinearLayout) rootView, fabClose, svLoading, tvReload,
          webviewContent);
    }
    // Resolves the int ID to its resource name so the exception names the view, for example ending
    // in id/sv_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
