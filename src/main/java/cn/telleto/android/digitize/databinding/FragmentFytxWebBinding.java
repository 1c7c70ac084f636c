/*
 * Typed access to the fragment_fytx_web layout. It carries one bindable variable, vm, of type
 * Object, with a getter and an abstract setter. Every inflate and bind overload ends in a
 * ViewDataBinding helper for this layout, and the overloads without a component argument use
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
 * Binding for fragment_fytx_web.
 */
public abstract class FragmentFytxWebBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.Object mVm;

  /**
   * No view fields are passed here, since the class declares none.
   */
  protected FragmentFytxWebBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Any object is accepted; the concrete binding stores it, marks itself dirty and schedules a
   * rebind.
   */
  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentFytxWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root with attachToRoot false lends its layout params without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFytxWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFytxWebBinding>inflateInternal(inflater, R.layout.fragment_fytx_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFytxWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFytxWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFytxWebBinding>inflateInternal(inflater, R.layout.fragment_fytx_web, null, false, component);
  }

  public static FragmentFytxWebBinding bind(@NonNull View view) {
    // Wraps an existing view from this layout instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFytxWebBinding bind(@NonNull View view, @Nullable Object component) {
    // This layout's id goes to the helper, which is what the cast relies on.
    return (FragmentFytxWebBinding)bind(component, view, R.layout.fragment_fytx_web);
  }
}
