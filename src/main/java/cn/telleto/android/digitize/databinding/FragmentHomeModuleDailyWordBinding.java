/*
 * View-binding holder for the daily word layout, whose root is also its only exposed view. bind
 * casts the root to FrameLayout and stores it in both rootView and flDailyWordContainer, and the
 * inflate overloads inflate R.layout.fragment_home_module_daily_word before calling bind.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

public final class FragmentHomeModuleDailyWordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDailyWordContainer;

  private FragmentHomeModuleDailyWordBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDailyWordContainer) {
    this.rootView = rootView;
    this.flDailyWordContainer = flDailyWordContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeModuleDailyWordBinding bind(@NonNull View rootView) {
    // No child lookup runs that would fail first, so a null root is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup: the container is the root itself, so both fields refer to the same
    // object. A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout flDailyWordContainer = (FrameLayout) rootView;

    return new FragmentHomeModuleDailyWordBinding((FrameLayout) rootView, flDailyWordContainer);
  }

  @NonNull
  public static FragmentHomeModuleDailyWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeModuleDailyWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; when attachToParent is true it is
    // added by hand, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_module_daily_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
