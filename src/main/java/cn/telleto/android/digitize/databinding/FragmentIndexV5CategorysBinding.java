/*
 * Abstract data binding for fragment_index_v5_categorys, a layout with no bound views and no
 * variables. Each static factory ends in a ViewDataBinding call that takes
 * R.layout.fragment_index_v5_categorys. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), so the result always carries some component.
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
 * Binding for fragment_index_v5_categorys.
 */
public abstract class FragmentIndexV5CategorysBinding extends ViewDataBinding {
  /**
   * FragmentIndexV5CategorysBindingImpl passes 0 here, since the layout observes nothing.
   */
  protected FragmentIndexV5CategorysBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentIndexV5CategorysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false keeps the view out of root, which then supplies only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndexV5CategorysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root before the binding is returned.
    return ViewDataBinding.<FragmentIndexV5CategorysBinding>inflateInternal(inflater, R.layout.fragment_index_v5_categorys, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIndexV5CategorysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndexV5CategorysBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent: the returned root has no parent.
    return ViewDataBinding.<FragmentIndexV5CategorysBinding>inflateInternal(inflater, R.layout.fragment_index_v5_categorys, null, false, component);
  }

  public static FragmentIndexV5CategorysBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIndexV5CategorysBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout; the layout id picks the binding
    // class.
    return (FragmentIndexV5CategorysBinding)bind(component, view, R.layout.fragment_index_v5_categorys);
  }
}
