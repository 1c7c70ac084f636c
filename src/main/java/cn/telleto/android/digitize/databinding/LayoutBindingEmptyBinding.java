/*
 * Gives access to layout_binding_empty, whose two inputs are a message string and an icon
 * drawable. Both are stored in mMsg and mIcon by the concrete setters. The inflate and bind
 * overloads reduce to ViewDataBinding helpers with the layout id. The overloads without a
 * component fill in DataBindingUtil's default component.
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
 * Binding for layout_binding_empty.
 */
public abstract class LayoutBindingEmptyBinding extends ViewDataBinding {
  /**
   * No observable slots are needed because msg and icon are plain values, not observables; the
   * impl passes 0.
   */
  protected LayoutBindingEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutBindingEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is the one last set on DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBindingEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false only takes root's layout parameters.
    return ViewDataBinding.<LayoutBindingEmptyBinding>inflateInternal(inflater, R.layout.layout_binding_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBindingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBindingEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no parent layout parameters are applied.
    return ViewDataBinding.<LayoutBindingEmptyBinding>inflateInternal(inflater, R.layout.layout_binding_empty, null, false, component);
  }

  public static LayoutBindingEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBindingEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes a view inflated from layout_binding_empty.
    return (LayoutBindingEmptyBinding)bind(component, view, R.layout.layout_binding_empty);
  }

  /**
   * Message shown on the next rebind; null clears the text, since TextView shows null as empty.
   */
  @Nullable
  protected String mMsg;

  /**
   * Icon placed above the message on the next rebind; null removes it.
   */
  @Nullable
  protected android.graphics.drawable.Drawable mIcon;

  /**
   * Implementations store the value and request a rebind rather than touching the view at once.
   */
  public abstract void setMsg(@Nullable String msg);

  public abstract void setIcon(@Nullable android.graphics.drawable.Drawable icon);
}
