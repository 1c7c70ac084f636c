/*
 * Gives typed entry points for the layout_toolbar_centerize layout. The static inflate overloads
 * build a new view tree, and bind wraps a view that already exists. The short overloads fill in
 * DataBindingUtil's default component and forward to the longer ones, which pass the layout id to
 * ViewDataBinding. The layout exposes no views or variables here, so a binding holds only its
 * root, and rebinding is left to the concrete subclass.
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
 * Binding for layout_toolbar_centerize.
 */
public abstract class LayoutToolbarCenterizeBinding extends ViewDataBinding {
  /**
   * Hands the component, root and observed-field count straight to ViewDataBinding; the subclass
   * always passes a count of 0.
   */
  protected LayoutToolbarCenterizeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutToolbarCenterizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, so everyday callers never deal with one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarCenterizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both parent-taking routes end here; the layout id is the only thing tying this class to its
    // XML.
    return ViewDataBinding.<LayoutToolbarCenterizeBinding>inflateInternal(inflater, R.layout.layout_toolbar_centerize, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarCenterizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarCenterizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a hierarchy itself.
    return ViewDataBinding.<LayoutToolbarCenterizeBinding>inflateInternal(inflater, R.layout.layout_toolbar_centerize, null, false, component);
  }

  public static LayoutToolbarCenterizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarCenterizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_toolbar_centerize.
    return (LayoutToolbarCenterizeBinding)bind(component, view, R.layout.layout_toolbar_centerize);
  }
}
