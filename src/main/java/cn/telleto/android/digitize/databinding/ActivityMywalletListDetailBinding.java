/*
 * Abstract data-binding base for activity_mywallet_list_detail with a single variable, vm, held as
 * Object, and no view fields. The Impl subclass implements setVm, while getVm returns the stored
 * field unchanged. The static inflate and bind overloads use the default component when none is
 * passed. They give the activity_mywallet_list_detail layout id to ViewDataBinding.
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
 * Binding for activity_mywallet_list_detail. The layout's variables hold the closest type in the
 * build until their own class joins it: vm is a welderex.hub.UserVipViewModel.
 */
public abstract class ActivityMywalletListDetailBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setVm, which also notifies property listeners.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * The Impl subclass passes 0 observed fields.
   */
  protected ActivityMywalletListDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The Impl stores vm, sets a dirty bit and requests a rebind.
   */
  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    // Returns the stored value with no rebind; null until setVm has been called.
    return mVm;
  }

  @NonNull
  public static ActivityMywalletListDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMywalletListDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityMywalletListDetailBinding>inflateInternal(inflater, R.layout.activity_mywallet_list_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMywalletListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMywalletListDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the result is detached.
    return ViewDataBinding.<ActivityMywalletListDetailBinding>inflateInternal(inflater, R.layout.activity_mywallet_list_detail, null, false, component);
  }

  public static ActivityMywalletListDetailBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMywalletListDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for views inflated from activity_mywallet_list_detail.
    return (ActivityMywalletListDetailBinding)bind(component, view, R.layout.activity_mywallet_list_detail);
  }
}
