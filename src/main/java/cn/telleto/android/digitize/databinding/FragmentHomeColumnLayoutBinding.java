/*
 * Abstract data binding for fragment_home_column_layout, a layout with no bound views and no
 * variables. Each static method either inflates the layout or attaches to an existing view, and
 * each ends in a ViewDataBinding call that takes the layout id and a binding component. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(), so callers that supply
 * none get the default that is registered.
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
 * Binding for fragment_home_column_layout.
 */
public abstract class FragmentHomeColumnLayoutBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable slots the subclass watches;
   * FragmentHomeColumnLayoutBindingImpl passes 0.
   */
  protected FragmentHomeColumnLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentHomeColumnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root supplies layout parameters but the inflated view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeColumnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeColumnLayoutBinding>inflateInternal(inflater, R.layout.fragment_home_column_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeColumnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeColumnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is unattached and has no parent layout parameters.
    return ViewDataBinding.<FragmentHomeColumnLayoutBinding>inflateInternal(inflater, R.layout.fragment_home_column_layout, null, false, component);
  }

  public static FragmentHomeColumnLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeColumnLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build. The cast holds only when the
    // view is the root of fragment_home_column_layout.
    return (FragmentHomeColumnLayoutBinding)bind(component, view, R.layout.fragment_home_column_layout);
  }
}
