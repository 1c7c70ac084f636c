/*
 * Abstract base for the mark item binding. It holds three bindable variables: an info object and
 * two click listeners, whose setters are left to the implementation so it can mark dirty state. It
 * also keeps a plain boolean flag outside the bindable set. Static inflate and bind overloads go
 * through the data binding library with this layout's id.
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
 * Binding for layout_index_mark_item.
 */
public abstract class LayoutIndexMarkItemBinding extends ViewDataBinding {
  /**
   * getInfo returns the last value stored by the implementation's setInfo.
   */
  @Bindable
  protected java.lang.Object mInfo;

  /**
   * mItemClick and mMarkClick are both nullable; null is a valid value for each.
   */
  @Bindable
  protected android.view.View.OnClickListener mItemClick;

  @Bindable
  protected android.view.View.OnClickListener mMarkClick;

  /**
   * The constructor takes no view arguments, so this binding exposes no child views as fields.
   */
  protected LayoutIndexMarkItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Each variable setter is abstract, so the subclass updates dirty state together with the field.
   */
  public abstract void setInfo(@Nullable java.lang.Object info);

  @Nullable
  public java.lang.Object getInfo() {
    return mInfo;
  }

  public abstract void setItemClick(@Nullable android.view.View.OnClickListener itemClick);

  @Nullable
  public android.view.View.OnClickListener getItemClick() {
    return mItemClick;
  }

  public abstract void setMarkClick(@Nullable android.view.View.OnClickListener markClick);

  @Nullable
  public android.view.View.OnClickListener getMarkClick() {
    return mMarkClick;
  }

  /**
   * A flag the item's click listener toggles on the binding itself; it is kept on the binding only.
   */
  private boolean tag;
  
  /**
   * Returns the flag as last set through setTag, or false if setTag was never called.
   */
  public boolean getTag() {
    return tag;
  }
  
  public void setTag(boolean tag) {
    this.tag = tag;
    // Schedules a pass through requestRebind without setting any dirty bit of its own.
    requestRebind();
  }

  @NonNull
  public static LayoutIndexMarkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIndexMarkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns its concrete binding typed as this class.
    return ViewDataBinding.<LayoutIndexMarkItemBinding>inflateInternal(inflater, R.layout.layout_index_mark_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIndexMarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIndexMarkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutIndexMarkItemBinding>inflateInternal(inflater, R.layout.layout_index_mark_item, null, false, component);
  }

  public static LayoutIndexMarkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIndexMarkItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the cast narrows the library's result to this
    // type.
    return (LayoutIndexMarkItemBinding)bind(component, view, R.layout.layout_index_mark_item);
  }
}
