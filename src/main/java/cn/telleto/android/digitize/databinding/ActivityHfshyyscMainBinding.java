/*
 * Abstract data-binding base for the activity_hfshyysc_main layout, with no view fields or
 * variables, only static factories. The inflate overloads that take no component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * hand the activity_hfshyysc_main layout id to ViewDataBinding.inflateInternal. bind does the same
 * for a view tree that already exists.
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
 * Binding for activity_hfshyysc_main.
 */
public abstract class ActivityHfshyyscMainBinding extends ViewDataBinding {
  /**
   * Passes the component, root view and number of observed local fields straight to
   * ViewDataBinding; the Impl subclass passes 0.
   */
  protected ActivityHfshyyscMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityHfshyyscMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHfshyyscMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the new view is left detached.
    return ViewDataBinding.<ActivityHfshyyscMainBinding>inflateInternal(inflater, R.layout.activity_hfshyysc_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHfshyyscMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHfshyyscMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root is built without a container's layout params.
    return ViewDataBinding.<ActivityHfshyyscMainBinding>inflateInternal(inflater, R.layout.activity_hfshyysc_main, null, false, component);
  }

  public static ActivityHfshyyscMainBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHfshyyscMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from activity_hfshyysc_main.
    return (ActivityHfshyyscMainBinding)bind(component, view, R.layout.activity_hfshyysc_main);
  }
}
