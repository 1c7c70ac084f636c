/*
 * Gives typed entry points for layout_index_v5_sidebar_header. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in
 * ViewDataBinding.bind with it, with the result cast to this type. The overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and pass it to the deprecated overloads
 * that take one, so both paths run the same call.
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
 * Binding for layout_index_v5_sidebar_header.
 */
public abstract class LayoutIndexV5SidebarHeaderBinding extends ViewDataBinding {
  /**
   * Subclasses pass how many observable local fields they track;
   * LayoutIndexV5SidebarHeaderBindingImpl passes 0.
   */
  protected LayoutIndexV5SidebarHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutIndexV5SidebarHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIndexV5SidebarHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutIndexV5SidebarHeaderBinding>inflateInternal(inflater, R.layout.layout_index_v5_sidebar_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIndexV5SidebarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIndexV5SidebarHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, and the inflater
    // does not apply the layout parameters declared on its root element.
    return ViewDataBinding.<LayoutIndexV5SidebarHeaderBinding>inflateInternal(inflater, R.layout.layout_index_v5_sidebar_header, null, false, component);
  }

  public static LayoutIndexV5SidebarHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIndexV5SidebarHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a layout_index_v5_sidebar_header inflation; the layout id
    // passed here picks which binding is built for it, and the cast depends on that match.
    return (LayoutIndexV5SidebarHeaderBinding)bind(component, view, R.layout.layout_index_v5_sidebar_header);
  }
}
