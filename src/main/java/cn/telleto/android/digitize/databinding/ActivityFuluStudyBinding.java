/*
 * Gives typed access to the activity_fulu_study layout: two included layouts exposed as their own
 * bindings, a ViewPager2, and two bindable variables. The setters are abstract so the subclass can
 * mark itself dirty and request a rebind, while the getters here only return the stored fields.
 * The static inflate and bind overloads all resolve to R.layout.activity_fulu_study, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Binding for activity_fulu_study.
 */
public abstract class ActivityFuluStudyBinding extends ViewDataBinding {
  /**
   * The included toolbar's binding; the subclass passes config to it and extends invalidation,
   * pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBinding includeToolbarLayout;

  /**
   * The included search layout's binding; it gets no variable from here but is invalidated,
   * flushed and given the lifecycle owner together with this binding.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutWordDiscriminationSearchBinding searchInputLayout;

  /**
   * The pager is found by its id rather than through an include.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpFuluPager;

  /**
   * Held as LiveData so the subclass can observe it and push each new BaseToolbarConfig value to
   * the toolbar; may be null.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> mConfig;

  /**
   * Typed as Object, so any value is accepted without a cast.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * The three view arguments are assigned to final fields during super construction, so they are
   * set before the subclass calls setContainedBinding.
   */
  protected ActivityFuluStudyBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.telleto.android.digitize.databinding.LayoutToolbarBinding includeToolbarLayout, cn.telleto.android.digitize.databinding.LayoutWordDiscriminationSearchBinding searchInputLayout, androidx.viewpager2.widget.ViewPager2 vpFuluPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.searchInputLayout = searchInputLayout;
    this.vpFuluPager = vpFuluPager;
  }

  /**
   * The subclass implementation also marks the binding dirty, so assigning mConfig directly would
   * skip the rebind.
   */
  public abstract void setConfig(@Nullable androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> config);

  /**
   * Returns the stored LiveData, which may be null; its current value is not read here.
   */
  @Nullable
  public androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> getConfig() {
    return mConfig;
  }

  /**
   * Like setConfig, the subclass stores the value, raises a dirty bit and requests a rebind.
   */
  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  /**
   * Delegates with the default component filled in.
   */
  @NonNull
  public static ActivityFuluStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the parent receives the inflated view; the binding's root is still the
   * layout root.
   */
  @NonNull
  @Deprecated
  public static ActivityFuluStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFuluStudyBinding>inflateInternal(inflater, R.layout.activity_fulu_study, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not resolved.
   */
  @NonNull
  public static ActivityFuluStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFuluStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityFuluStudyBinding>inflateInternal(inflater, R.layout.activity_fulu_study, null, false, component);
  }

  /**
   * The view must come from activity_fulu_study, since that layout id is fixed.
   */
  public static ActivityFuluStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFuluStudyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFuluStudyBinding)bind(component, view, R.layout.activity_fulu_study);
  }
}
