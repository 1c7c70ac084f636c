/*
 * Gives typed access to the six required children of layout_dialog_web_bihua and its
 * ConstraintLayout root. inflate always inflates detached, optionally adds the root to the parent,
 * then defers to bind. bind finds each child in turn and either returns a new holder or throws a
 * NullPointerException naming the first missing ID. Callers then work the dialog through the
 * public fields, such as the RecyclerView rv_bihua_texts, the SpinKitView sv_loading and the
 * FrameLayout webview_content.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.github.ybq.android.spinkit.SpinKitView;

public final class LayoutDialogWebBihuaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Typed ImageView here, while other dialog layouts give fab_close as a FloatingActionButton;
   * ImageView is the type they share.
   */
  @NonNull
  public final ImageView fabClose;

  @NonNull
  public final RecyclerView rvBihuaTexts;

  @NonNull
  public final SpinKitView svLoading;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final FrameLayout webviewContent;

  /**
   * Private, so bind is the only way to build one, and it passes only children it has already
   * found.
   */
  private LayoutDialogWebBihuaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView fabClose,
      @NonNull RecyclerView rvBihuaTexts, @NonNull SpinKitView svLoading,
      @NonNull TextView tvReload, @NonNull FrameLayout webviewContent) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.fabClose = fabClose;
    this.rvBihuaTexts = rvBihuaTexts;
    this.svLoading = svLoading;
    this.tvReload = tvReload;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogWebBihuaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach, leaving the root's layout_ attributes
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogWebBihuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves the XML layout_ attributes against it without attaching;
    // attaching happens through addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.layout_dialog_web_bihua, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogWebBihuaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first absent view, and id keeps that view's ID
    // for the message below.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fab_close;
      ImageView fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.rv_bihua_texts;
      RecyclerView rvBihuaTexts = ViewBindings.findChildViewById(rootView, id);
      if (rvBihuaTexts == null) {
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

      // The cast is unchecked, so it throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new LayoutDialogWebBihuaBinding((ConstraintLayout) rootView, cardView, fabClose,
          rvBihuaTexts, svLoading, tvReload, webviewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with its resource name: if tv_reload is
    // absent, the message ends in id/tv_reload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
