/*
 * Abstract base for the header binding. It owns the one bound TextView and the info variable, and
 * leaves setInfo to the subclass, which also records dirty state and schedules the rebind. Static
 * inflate and bind methods go through ViewDataBinding with this layout's id and use
 * DataBindingUtil's default component unless one is passed.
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
 * Binding for layout_index_fulu_header.
 */
public abstract class LayoutIndexFuluHeaderBinding extends ViewDataBinding {
  /**
   * Assigned once from the constructor argument and never reassigned.
   */
  @NonNull
  public final android.widget.TextView tvHotWordHeader;

  @Bindable
  protected java.lang.Object mInfo;

  /**
   * The header view is received already resolved, so this class does no id lookup of its own.
   */
  protected LayoutIndexFuluHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvHotWordHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHotWordHeader = tvHotWordHeader;
  }

  /**
   * Abstract so the implementation can store the value, mark the binding dirty and request a
   * rebind together.
   */
  public abstract void setInfo(@Nullable java.lang.Object info);

  @Nullable
  public java.lang.Object getInfo() {
    return mInfo;
  }

  @NonNull
  public static LayoutIndexFuluHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless the app installed one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIndexFuluHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the concrete binding typed as this class.
    return ViewDataBinding.<LayoutIndexFuluHeaderBinding>inflateInternal(inflater, R.layout.layout_index_fulu_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIndexFuluHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIndexFuluHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutIndexFuluHeaderBinding>inflateInternal(inflater, R.layout.layout_index_fulu_header, null, false, component);
  }

  public static LayoutIndexFuluHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIndexFuluHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree of this layout; the cast narrows the library's result.
    return (LayoutIndexFuluHeaderBinding)bind(component, view, R.layout.layout_index_fulu_header);
  }
}
