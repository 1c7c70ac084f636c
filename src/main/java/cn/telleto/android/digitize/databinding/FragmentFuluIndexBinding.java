/*
 * Gives typed entry points for the fragment_fulu_index layout. Every inflate and bind overload
 * ends in a ViewDataBinding helper for this layout and casts the result to this type. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent(). No view fields or
 * variables are declared, so the binding exposes only its root.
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
 * Binding for fragment_fulu_index.
 */
public abstract class FragmentFuluIndexBinding extends ViewDataBinding {
  /**
   * The field count is handed straight to ViewDataBinding as the number of observable slots.
   */
  protected FragmentFuluIndexBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFuluIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root with attachToRoot false gives the view the root's layout params without
    // adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFuluIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, whatever component is passed.
    return ViewDataBinding.<FragmentFuluIndexBinding>inflateInternal(inflater, R.layout.fragment_fulu_index, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFuluIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFuluIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFuluIndexBinding>inflateInternal(inflater, R.layout.fragment_fulu_index, null, false, component);
  }

  public static FragmentFuluIndexBinding bind(@NonNull View view) {
    // Binds an existing view from this layout rather than inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuluIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for views of this layout, whose id is passed to the helper.
    return (FragmentFuluIndexBinding)bind(component, view, R.layout.fragment_fulu_index);
  }
}
