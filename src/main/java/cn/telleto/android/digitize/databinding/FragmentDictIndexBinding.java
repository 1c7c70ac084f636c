/*
 * Declares the handle for fragment_dict_index, a layout with no bound child views and no
 * variables, so the class carries only the root through ViewDataBinding. It offers the usual entry
 * points: inflate with or without a parent, and bind to an already inflated view. The short forms
 * supply DataBindingUtil.getDefaultComponent().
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
 * Binding for fragment_dict_index.
 */
public abstract class FragmentDictIndexBinding extends ViewDataBinding {
  /**
   * There are no view fields to assign; the local field count is passed through unchanged.
   */
  protected FragmentDictIndexBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDictIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A given parent provides layout parameters, and attachToRoot decides whether the root is
    // added to it.
    return ViewDataBinding.<FragmentDictIndexBinding>inflateInternal(inflater, R.layout.fragment_dict_index, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDictIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent null and attachToRoot false, so the caller must place the returned root in a
    // container itself.
    return ViewDataBinding.<FragmentDictIndexBinding>inflateInternal(inflater, R.layout.fragment_dict_index, null, false, component);
  }

  public static FragmentDictIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDictIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_dict_index.
    return (FragmentDictIndexBinding)bind(component, view, R.layout.fragment_dict_index);
  }
}
