/*
 * Gives typed entry points for the activity_word_v5_search layout, which has no variables and
 * exposes no views. The inflate overloads and bind pass the layout id to the data binding library,
 * which returns the subclass. Callers rely on it only for its root view.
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
 * Binding for activity_word_v5_search.
 */
public abstract class ActivityWordV5SearchBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 here, because nothing in this layout is observed.
   */
  protected ActivityWordV5SearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWordV5SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With no component argument, the library's default DataBindingComponent is used for any
    // custom binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWordV5SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout by id and returns the generated subclass for it, cast to
    // this type.
    return ViewDataBinding.<ActivityWordV5SearchBinding>inflateInternal(inflater, R.layout.activity_word_v5_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordV5SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWordV5SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWordV5SearchBinding>inflateInternal(inflater, R.layout.activity_word_v5_search, null, false, component);
  }

  public static ActivityWordV5SearchBinding bind(@NonNull View view) {
    // Works only on the root view of an inflated activity_word_v5_search layout, which carries
    // that layout's tag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordV5SearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWordV5SearchBinding)bind(component, view, R.layout.activity_word_v5_search);
  }
}
