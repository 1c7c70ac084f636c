/*
 * Holds typed references to a RelativeLayout item and its ten named children: five TextViews,
 * three LinearLayouts, one ProgressBar and one ImageView. The binding sets nothing on these views
 * itself; callers read and change them through the public fields. An instance exists only when all
 * ten views are present, because the constructor is private and bind checks each view before
 * creating it.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * A view Binding object that can always be used to access the root view.
 */
public final class FytxItemRectMainStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mainLockFont;

  @NonNull
  public final TextView mainNotDownloadFont;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView rectMainImage;

  @NonNull
  public final LinearLayout rectMainLock;

  @NonNull
  public final LinearLayout rectMainNotDownload;

  @NonNull
  public final TextView rectMainProgress;

  @NonNull
  public final TextView rectMainStudyTitle;

  @NonNull
  public final LinearLayout rectMainWait;

  @NonNull
  public final TextView waitTx;

  /**
   * Parameters follow the same order as the fields, and bind passes them by position, so any
   * reordering here must be matched in the call at the end of bind.
   */
  private FytxItemRectMainStateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mainLockFont, @NonNull TextView mainNotDownloadFont,
      @NonNull ProgressBar progressBar, @NonNull ImageView rectMainImage,
      @NonNull LinearLayout rectMainLock, @NonNull LinearLayout rectMainNotDownload,
      @NonNull TextView rectMainProgress, @NonNull TextView rectMainStudyTitle,
      @NonNull LinearLayout rectMainWait, @NonNull TextView waitTx) {
    this.rootView = rootView;
    this.mainLockFont = mainLockFont;
    this.mainNotDownloadFont = mainNotDownloadFont;
    this.progressBar = progressBar;
    this.rectMainImage = rectMainImage;
    this.rectMainLock = rectMainLock;
    this.rectMainNotDownload = rectMainNotDownload;
    this.rectMainProgress = rectMainProgress;
    this.rectMainStudyTitle = rectMainStudyTitle;
    this.rectMainWait = rectMainWait;
    this.waitTx = waitTx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received; no lookup is done.
    return rootView;
  }

  @NonNull
  public static FytxItemRectMainStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FytxItemRectMainStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the item view itself, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.fytx_item_rect_main_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FytxItemRectMainStateBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the exception names exactly the view that was missing. Lookups
    // stop at the first miss: if both progressBar and wait_tx are absent, only progressBar is
    // named.
    int id;
    missingId: {
      id = R.id.main_lock_font;
      TextView mainLockFont = ViewBindings.findChildViewById(rootView, id);
      if (mainLockFont == null) {
        break missingId;
      }

      id = R.id.main_not_download_font;
      TextView mainNotDownloadFont = ViewBindings.findChildViewById(rootView, id);
      if (mainNotDownloadFont == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches all descendants of the root, so these views may
      // sit at any depth below the RelativeLayout.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rect_main_image;
      ImageView rectMainImage = ViewBindings.findChildViewById(rootView, id);
      if (rectMainImage == null) {
        break missingId;
      }

      id = R.id.rect_main_lock;
      LinearLayout rectMainLock = ViewBindings.findChildViewById(rootView, id);
      if (rectMainLock == null) {
        break missingId;
      }

      id = R.id.rect_main_not_download;
      LinearLayout rectMainNotDownload = ViewBindings.findChildViewById(rootView, id);
      if (rectMainNotDownload == null) {
        break missingId;
      }

      id = R.id.rect_main_progress;
      TextView rectMainProgress = ViewBindings.findChildViewById(rootView, id);
      if (rectMainProgress == null) {
        break missingId;
      }

      id = R.id.rect_main_study_title;
      TextView rectMainStudyTitle = ViewBindings.findChildViewById(rootView, id);
      if (rectMainStudyTitle == null) {
        break missingId;
      }

      id = R.id.rect_main_wait;
      LinearLayout rectMainWait = ViewBindings.findChildViewById(rootView, id);
      if (rectMainWait == null) {
        break missingId;
      }

      id = R.id.wait_tx;
      TextView waitTx = ViewBindings.findChildViewById(rootView, id);
      if (waitTx == null) {
        break missingId;
      }

      // All ten lookups have succeeded at this point; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FytxItemRectMainStateBinding((RelativeLayout) rootView, mainLockFont,
          mainNotDownloadFont, progressBar, rectMainImage, rectMainLock, rectMainNotDownload,
          rectMainProgress, rectMainStudyTitle, rectMainWait, waitTx);
    }
    // getResourceName turns the numeric id back into its resource name for the message and is used
    // only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
