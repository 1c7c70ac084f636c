/*
 * Declares the binding type for the read plan item layout together with its one bindable variable,
 * mData, typed as Object. The static inflate and bind helpers resolve to ViewDataBinding with
 * R.layout.layout_read_plan_item. Setting the variable is left to the concrete subclass, which
 * checks the object's type before filling any view.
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
 * Binding for layout_read_plan_item.
 */
public abstract class LayoutReadPlanItemBinding extends ViewDataBinding {
  /**
   * Holds the last object given to setData, of any type or null. The shown subclass fills views
   * from it only when it is a ReadPlanInfo.
   */
  @Bindable
  protected java.lang.Object mData;

  protected LayoutReadPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Until this is called, mData is null and the shown subclass writes nothing to the item's text
   * views.
   */
  public abstract void setData(@Nullable java.lang.Object data);

  @Nullable
  public java.lang.Object getData() {
    return mData;
  }

  @NonNull
  public static LayoutReadPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReadPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutReadPlanItemBinding>inflateInternal(inflater, R.layout.layout_read_plan_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReadPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied. The returned
    // binding still has mData null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReadPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutReadPlanItemBinding>inflateInternal(inflater, R.layout.layout_read_plan_item, null, false, component);
  }

  public static LayoutReadPlanItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadPlanItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutReadPlanItemBinding)bind(component, view, R.layout.layout_read_plan_item);
  }
}
