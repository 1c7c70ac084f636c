/*
 * Gives typed entry points for the activity_write_guide_pages_binding layout, which declares no
 * variables and exposes no views. Every inflate overload and bind ends in the data binding library
 * with this layout's id, and the library returns the generated subclass. Callers use the binding
 * for its root view.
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
 * Binding for activity_write_guide_pages_binding.
 */
public abstract class ActivityWriteGuidePagesBindingBinding extends ViewDataBinding {
  /**
   * The count of observed values comes from the subclass, which passes 0 for this layout.
   */
  protected ActivityWriteGuidePagesBindingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWriteGuidePagesBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the library's default DataBindingComponent, so any custom binding adapters
    // come from that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWriteGuidePagesBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout by id and returns its generated subclass, cast to this type.
    return ViewDataBinding.<ActivityWriteGuidePagesBindingBinding>inflateInternal(inflater, R.layout.activity_write_guide_pages_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWriteGuidePagesBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with a null parent and attachToRoot false, so it carries no parent
    // layout params until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWriteGuidePagesBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWriteGuidePagesBindingBinding>inflateInternal(inflater, R.layout.activity_write_guide_pages_binding, null, false, component);
  }

  public static ActivityWriteGuidePagesBindingBinding bind(@NonNull View view) {
    // Expects the root of an inflated activity_write_guide_pages_binding layout carrying its
    // layout tag. Any other view cannot be matched to this binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWriteGuidePagesBindingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWriteGuidePagesBindingBinding)bind(component, view, R.layout.activity_write_guide_pages_binding);
  }
}
