/*
 * Supplies the ways to get a binding for item_word_index_v5_content: inflating the layout anew or
 * attaching to a view already inflated from it. The short overloads fill in DataBindingUtil's
 * default component and hand off to the deprecated ones. Those pass the layout id to
 * ViewDataBinding's inflate or bind helpers, and ItemWordIndexV5ContentBindingImpl builds the
 * concrete binding.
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
 * Binding for item_word_index_v5_content.
 */
public abstract class ItemWordIndexV5ContentBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable slots the subclass will register; the impl passes
   * 0.
   */
  protected ItemWordIndexV5ContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemWordIndexV5ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever was last given to DataBindingUtil.setDefaultComponent, and
    // it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordIndexV5ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ItemWordIndexV5ContentBinding>inflateInternal(inflater, R.layout.item_word_index_v5_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWordIndexV5ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordIndexV5ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and gets no parent layout parameters.
    return ViewDataBinding.<ItemWordIndexV5ContentBinding>inflateInternal(inflater, R.layout.item_word_index_v5_content, null, false, component);
  }

  public static ItemWordIndexV5ContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWordIndexV5ContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view was inflated from item_word_index_v5_content.
    return (ItemWordIndexV5ContentBinding)bind(component, view, R.layout.item_word_index_v5_content);
  }
}
