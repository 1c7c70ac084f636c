/*
 * Abstract binding for a layout that exposes no views and no variables, only its root. The static
 * inflate and bind factories route through DataBindingUtil's default component to ViewDataBinding
 * with this layout's id, which builds the concrete subclass.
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
 * Binding for layout_word_search_bd.
 */
public abstract class LayoutWordSearchBdBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for _localFieldCount, as nothing in this layout is observed.
   */
  protected LayoutWordSearchBdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutWordSearchBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent supplies layout params without the new view being added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWordSearchBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWordSearchBdBinding>inflateInternal(inflater, R.layout.layout_word_search_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWordSearchBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWordSearchBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so no container layout params apply.
    return ViewDataBinding.<LayoutWordSearchBdBinding>inflateInternal(inflater, R.layout.layout_word_search_bd, null, false, component);
  }

  public static LayoutWordSearchBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWordSearchBdBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds this layout's binding on an inflated view and narrows it to this type.
    return (LayoutWordSearchBdBinding)bind(component, view, R.layout.layout_word_search_bd);
  }
}
