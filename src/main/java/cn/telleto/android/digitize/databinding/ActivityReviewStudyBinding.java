/*
 * Abstract binding type for the activity_review_study layout, declaring no views or variables of
 * its own. Every static factory ends in one of two ViewDataBinding calls: inflateInternal with
 * R.layout.activity_review_study to build a new view tree, or bind to wrap a tree that is already
 * inflated. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_review_study.
 */
public abstract class ActivityReviewStudyBinding extends ViewDataBinding {
  /**
   * The local field count is passed straight to ViewDataBinding; the Impl passes 0 because nothing
   * here is observed.
   */
  protected ActivityReviewStudyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityReviewStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated root view even when attachToRoot is false; the
    // view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityReviewStudyBinding>inflateInternal(inflater, R.layout.activity_review_study, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params written on the XML root are not applied until the caller
    // adds the view somewhere.
    return ViewDataBinding.<ActivityReviewStudyBinding>inflateInternal(inflater, R.layout.activity_review_study, null, false, component);
  }

  public static ActivityReviewStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewStudyBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of an inflated
    // activity_review_study tree.
    return (ActivityReviewStudyBinding)bind(component, view, R.layout.activity_review_study);
  }
}
