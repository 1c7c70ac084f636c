/*
 * Gives typed inflate and bind entry points for item_word_index_v5 without exposing any child
 * view, so the binding is just a handle on the root. Overloads without a component argument fill
 * in DataBindingUtil's default component and forward to the deprecated forms, which pass
 * R.layout.item_word_index_v5 to the ViewDataBinding base.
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
 * Binding for item_word_index_v5.
 */
public abstract class ItemWordIndexV5Binding extends ViewDataBinding {
  /**
   * Protected, so only a subclass can build one; the local field count goes straight to the base.
   */
  protected ItemWordIndexV5Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemWordIndexV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordIndexV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root lends layout params but does not receive the inflated view.
    return ViewDataBinding.<ItemWordIndexV5Binding>inflateInternal(inflater, R.layout.item_word_index_v5, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWordIndexV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordIndexV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemWordIndexV5Binding>inflateInternal(inflater, R.layout.item_word_index_v5, null, false, component);
  }

  public static ItemWordIndexV5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWordIndexV5Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_word_index_v5.
    return (ItemWordIndexV5Binding)bind(component, view, R.layout.item_word_index_v5);
  }
}
