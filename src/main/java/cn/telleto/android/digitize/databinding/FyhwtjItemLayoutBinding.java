/*
 * Exposes the five child views of a ConstraintLayout item, three ImageViews and two TextViews, as
 * public final fields. Callers reach it through inflate, which inflates the layout detached and
 * can then add it to a parent, or through bind on a root that is already inflated. Either way,
 * bind resolves each child in declaration order and creates the instance only when all five are
 * present.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * A view Binding object that can always be used to access the root view.
 */
public final class FyhwtjItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDailyStudy;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which checks each argument for null first.
   */
  private FyhwtjItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDailyStudy, @NonNull ImageView ivSearch,
      @NonNull ImageView ivVideoCover, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDailyStudy = ivDailyStudy;
    this.ivSearch = ivSearch;
    this.ivVideoCover = ivVideoCover;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FyhwtjItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FyhwtjItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fyhwtj_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FyhwtjItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. On a miss it becomes a resource name; for example, a
    // missing tv_desc produces a message ending in the full resource name of tv_desc.
    int id;
    missingId: {
      id = R.id.iv_daily_study;
      ImageView ivDailyStudy = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyStudy == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded.
      return new FyhwtjItemLayoutBinding((ConstraintLayout) rootView, ivDailyStudy, ivSearch,
          ivVideoCover, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
