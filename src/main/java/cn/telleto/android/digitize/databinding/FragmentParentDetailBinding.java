/*
 * Abstract binding type for fragment_parent_detail that exposes the btn_unsubscribe button and
 * holds one bindable variable, data, typed as Object. The constructor fixes the button field,
 * getData returns the value last stored, and FragmentParentDetailBindingImpl supplies setData. The
 * static factories inflate the layout or bind an existing view, always with
 * R.layout.fragment_parent_detail, and the overloads without a component pass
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
 * Binding for fragment_parent_detail.
 */
public abstract class FragmentParentDetailBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; the implementation fills it from slot 1, the view with id
   * btn_unsubscribe.
   */
  @NonNull
  public final android.widget.Button btnUnsubscribe;

  /**
   * Holds whatever setData last stored; null until then.
   */
  @Bindable
  protected java.lang.Object mData;

  /**
   * The implementation passes 0 for _localFieldCount, so no observable field is tracked.
   */
  protected FragmentParentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnUnsubscribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnsubscribe = btnUnsubscribe;
  }

  /**
   * Implemented to store the value, mark it dirty and request a rebind.
   */
  public abstract void setData(@Nullable java.lang.Object data);

  @Nullable
  public java.lang.Object getData() {
    return mData;
  }

  @NonNull
  public static FragmentParentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the view is not added to it.
    return ViewDataBinding.<FragmentParentDetailBinding>inflateInternal(inflater, R.layout.fragment_parent_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the view is returned detached.
    return ViewDataBinding.<FragmentParentDetailBinding>inflateInternal(inflater, R.layout.fragment_parent_detail, null, false, component);
  }

  public static FragmentParentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentParentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_parent_detail.
    return (FragmentParentDetailBinding)bind(component, view, R.layout.fragment_parent_detail);
  }
}
