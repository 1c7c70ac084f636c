/*
 * Declares this layout's binding type and gives callers static ways to obtain one. Every inflate
 * overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind, each with R.layout.layout_listen_task_type_one. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(), which is null unless one has
 * been set.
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
 * Binding for layout_listen_task_type_one.
 */
public abstract class LayoutListenTaskTypeOneBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass asks ViewDataBinding to
   * track; the shown subclass passes 0.
   */
  protected LayoutListenTaskTypeOneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutListenTaskTypeOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListenTaskTypeOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutListenTaskTypeOneBinding>inflateInternal(inflater, R.layout.layout_listen_task_type_one, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutListenTaskTypeOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. Without a parent the inflater has nothing to
    // build layout params from, so the root's layout_ attributes are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListenTaskTypeOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutListenTaskTypeOneBinding>inflateInternal(inflater, R.layout.layout_listen_task_type_one, null, false, component);
  }

  public static LayoutListenTaskTypeOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutListenTaskTypeOneBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated by passing it, with this layout's id, to
    // ViewDataBinding.bind and casting the result to this type.
    return (LayoutListenTaskTypeOneBinding)bind(component, view, R.layout.layout_listen_task_type_one);
  }
}
