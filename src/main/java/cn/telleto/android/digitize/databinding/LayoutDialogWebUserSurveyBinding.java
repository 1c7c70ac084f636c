/*
 * Gives typed access to layout_dialog_web_user_survey, whose root is a FrameLayout. inflate loads
 * the layout detached, attaches it only when asked, and hands the root to bind. bind looks up
 * fab_close, sv_loading, tv_reload and webview_content in order. It returns the holder only when
 * all four exist and otherwise throws, naming the first absent ID. webview_content is also a
 * FrameLayout but is a child, distinct from the root returned by getRoot.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.github.ybq.android.spinkit.SpinKitView;

public final class LayoutDialogWebUserSurveyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fabClose;

  @NonNull
  public final SpinKitView svLoading;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final FrameLayout webviewContent;

  /**
   * Private, so instances exist only through bind after every child lookup has succeeded.
   */
  private LayoutDialogWebUserSurveyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView fabClose, @NonNull SpinKitView svLoading, @NonNull TextView tvReload,
      @NonNull FrameLayout webviewContent) {
    this.rootView = rootView;
    this.fabClose = fabClose;
    this.svLoading = svLoading;
    this.tvReload = tvReload;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogWebUserSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent without attaching; the caller places getRoot wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogWebUserSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_dialog_web_user_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogWebUserSurveyBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first null lookup, and id still holds that view's ID for building the message
    // after the block.
    missingId: {
      id = R.id.fab_close;
      ImageView fabClose = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast unchecked to FrameLayout, so a different root type throws
      // ClassCastException here.
      return new LayoutDialogWebUserSurveyBinding((FrameLayout) rootView, fabClose, svLoading,
          tvReload, webviewContent);
    }
    // Turns the numeric ID into its resource name, so a missing fab_close yields a message ending
    // in id/fab_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
