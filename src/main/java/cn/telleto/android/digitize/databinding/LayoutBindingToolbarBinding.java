/*
 * Declares the toolbar layout's public view handles, its single config variable and the inflate
 * and bind entry points. setConfig is left abstract; the concrete binding stores into mConfig,
 * notifies listeners and rebinds. getConfig only returns the stored reference. The creation
 * overloads forward through DataBindingUtil's default component to ViewDataBinding helpers with
 * the layout id.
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
 * Binding for layout_binding_toolbar. Its config variable is the screen's BaseToolbarConfig:
 * title, back action, text and image buttons on the right, colours.
 */
public abstract class LayoutBindingToolbarBinding extends ViewDataBinding {
  /**
   * Public back-button handle, filled from the impl's slot 1; the title and image buttons stay
   * private to the impl.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Public text-button handle, filled from slot 2.
   */
  @NonNull
  public final android.widget.TextView tvToolbarRight1;

  @Bindable
  protected cn.telleto.android.digitize.pojo.BaseToolbarConfig mConfig;

  /**
   * The two view arguments arrive in slot order 1 and 2 and are stored once.
   */
  protected LayoutBindingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvToolbarRight1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvToolbarRight1 = tvToolbarRight1;
  }

  /**
   * Implementations store the config, mark the binding dirty and request a rebind; null is allowed
   * and clears every bound value.
   */
  public abstract void setConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig config);

  @Nullable
  public cn.telleto.android.digitize.pojo.BaseToolbarConfig getConfig() {
    // Returns the last value passed to setConfig, or null before the first call.
    return mConfig;
  }

  @NonNull
  public static LayoutBindingToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBindingToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<LayoutBindingToolbarBinding>inflateInternal(inflater, R.layout.layout_binding_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBindingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBindingToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the toolbar view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<LayoutBindingToolbarBinding>inflateInternal(inflater, R.layout.layout_binding_toolbar, null, false, component);
  }

  public static LayoutBindingToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBindingToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from layout_binding_toolbar.
    return (LayoutBindingToolbarBinding)bind(component, view, R.layout.layout_binding_toolbar);
  }
}
