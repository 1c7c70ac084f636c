/*
 * Provides a typed handle for activity_review_index, exposing the included toolbar as its own
 * nested LayoutToolbarBinding, a ViewPager2 for the pages, and one bindable variable, vm, held as
 * a plain Object. Factories forward to deprecated component-taking forms with DataBindingUtil's
 * default component. Those pass R.layout.activity_review_index to ViewDataBinding, which
 * constructs the concrete subclass. That subclass drives the nested binding along with itself: it
 * invalidates it, runs it and gives it the lifecycle owner.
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
 * Binding for activity_review_index. The layout's variables hold the closest type in the build
 * until their own class joins it: vm is a
 * cn.telleto.android.digitize.module.home.vm.HomeModelViewModel.
 */
public abstract class ActivityReviewIndexBinding extends ViewDataBinding {
  /**
   * A child binding rather than a View; the toolbar's views are reached through its fields or
   * getRoot(), and its bindings run inside this binding's pass.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBinding includeToolbar;

  /**
   * executeBindings never touches this pager, so its adapter has to be set by whoever holds the
   * binding.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpReviewIndex;

  /**
   * Held as Object, so code reading getVm must check its type before using it.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * The subclass passes 0 observable fields, the toolbar binding from slot 1 and the pager from
   * slot 2.
   */
  protected ActivityReviewIndexBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.telleto.android.digitize.databinding.LayoutToolbarBinding includeToolbar, androidx.viewpager2.widget.ViewPager2 vpReviewIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.vpReviewIndex = vpReviewIndex;
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityReviewIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityReviewIndexBinding>inflateInternal(inflater, R.layout.activity_review_index, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given; the caller must add the returned root to a container.
    return ViewDataBinding.<ActivityReviewIndexBinding>inflateInternal(inflater, R.layout.activity_review_index, null, false, component);
  }

  public static ActivityReviewIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_review_index for the cast to hold.
    return (ActivityReviewIndexBinding)bind(component, view, R.layout.activity_review_index);
  }
}
