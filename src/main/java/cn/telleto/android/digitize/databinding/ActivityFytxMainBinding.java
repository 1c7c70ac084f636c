/*
 * Gives typed entry points for the activity_fytx_main layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind, always with
 * R.layout.activity_fytx_main, and the overloads without a component use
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
 * Binding for activity_fytx_main.
 */
public abstract class ActivityFytxMainBinding extends ViewDataBinding {
  /**
   * Declares no view fields, so only the component, root and local field count are passed on.
   */
  protected ActivityFytxMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Supplies the default component before delegating.
   */
  @NonNull
  public static ActivityFytxMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is false, the caller must attach the returned root itself.
   */
  @NonNull
  @Deprecated
  public static ActivityFytxMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFytxMainBinding>inflateInternal(inflater, R.layout.activity_fytx_main, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and no attaching, so the root's layout params are ignored.
   */
  @NonNull
  public static ActivityFytxMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFytxMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityFytxMainBinding>inflateInternal(inflater, R.layout.activity_fytx_main, null, false, component);
  }

  /**
   * Expects a view inflated from activity_fytx_main, since that layout id is always passed on.
   */
  public static ActivityFytxMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes ViewDataBinding.bind returned a binding of this layout.
   */
  @Deprecated
  public static ActivityFytxMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFytxMainBinding)bind(component, view, R.layout.activity_fytx_main);
  }
}
