/*
 * Binds the home title input layout: a history RecyclerView, camera and voice icons, and a search
 * content container, all reached from one LinearLayout root. The inflate overloads create that
 * tree and pass it to bind, which looks up children in a fixed order and stops at the first
 * missing one. The resulting holder exposes the views as final fields, and getRoot returns the
 * same root object that llSearch holds.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * {@link ViewBinding} implementation for {@code res/layout/layout_home_title_input.xml}.
 */
public final class LayoutHomeTitleInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView homeHistoryRecycleview;

  @NonNull
  public final ImageView ivHomeCamera;

  @NonNull
  public final ImageView ivHomeVoice;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout tvSearchContent;

  private LayoutHomeTitleInputBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView homeHistoryRecycleview, @NonNull ImageView ivHomeCamera,
      @NonNull ImageView ivHomeVoice, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout tvSearchContent) {
    this.rootView = rootView;
    this.homeHistoryRecycleview = homeHistoryRecycleview;
    this.ivHomeCamera = ivHomeCamera;
    this.ivHomeVoice = ivHomeVoice;
    this.llSearch = llSearch;
    this.tvSearchContent = tvSearchContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTitleInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTitleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately with addView, so bind receives the layout root even when a
    // parent is given; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_home_title_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTitleInputBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block leaves it pointing at the
    // view that was missing.
    missingId: {
      id = R.id.home_history_recycleview;
      RecyclerView homeHistoryRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (homeHistoryRecycleview == null) {
        break missingId;
      }

      id = R.id.iv_home_camera;
      ImageView ivHomeCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeCamera == null) {
        break missingId;
      }

      id = R.id.iv_home_voice;
      ImageView ivHomeVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeVoice == null) {
        break missingId;
      }

      // The root layout itself is the search container
      LinearLayout llSearch = (LinearLayout) rootView;

      id = R.id.tv_search_content;
      LinearLayout tvSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchContent == null) {
        break missingId;
      }

      // rootView goes in twice, as the root and as llSearch, so both fields reference one
      // LinearLayout, and llSearch can never be reported missing.
      return new LayoutHomeTitleInputBinding((LinearLayout) rootView, homeHistoryRecycleview,
          ivHomeCamera, ivHomeVoice, llSearch, tvSearchContent);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the exception text
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
