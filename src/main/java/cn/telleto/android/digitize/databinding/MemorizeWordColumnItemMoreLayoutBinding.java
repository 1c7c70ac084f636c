/*
 * Abstract binding for a layout with neither exposed views nor variables. Its public factories
 * fill in DataBindingUtil's default component and defer to deprecated overloads. Those overloads
 * pass this layout's id to ViewDataBinding, either to inflate the tree or to find the binding on a
 * view that is already inflated.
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
 * Binding for memorize_word_column_item_more_layout.
 */
public abstract class MemorizeWordColumnItemMoreLayoutBinding extends ViewDataBinding {
  /**
   * It holds no fields of its own; the subclass passes 0 observable fields through.
   */
  protected MemorizeWordColumnItemMoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MemorizeWordColumnItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemorizeWordColumnItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MemorizeWordColumnItemMoreLayoutBinding>inflateInternal(inflater, R.layout.memorize_word_column_item_more_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MemorizeWordColumnItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemorizeWordColumnItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is a null parent and no attaching, so the caller adds the returned root to a container
    // itself.
    return ViewDataBinding.<MemorizeWordColumnItemMoreLayoutBinding>inflateInternal(inflater, R.layout.memorize_word_column_item_more_layout, null, false, component);
  }

  public static MemorizeWordColumnItemMoreLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemorizeWordColumnItemMoreLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general result for this layout id to this type.
    return (MemorizeWordColumnItemMoreLayoutBinding)bind(component, view, R.layout.memorize_word_column_item_more_layout);
  }
}
