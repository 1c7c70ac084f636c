/*
 * Declares the typed toolbar binding: three views exposed as public fields, a config property, and
 * static inflate and bind methods for layout_toolbar. The config is read through getConfig and
 * written through the subclass's setConfig. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call the
 * ViewDataBinding helpers with R.layout.layout_toolbar.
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
 * Binding for layout_toolbar. Its config variable is the screen's BaseToolbarConfig: title, back
 * action, text and image buttons on the right, colours.
 */
public abstract class LayoutToolbarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolBar;

  @NonNull
  public final android.widget.TextView tvToolbarTitle;

  /**
   * Written by the implementation's setConfig; it stays null until one is set, and a null config
   * leaves the views untouched on rebind.
   */
  @Bindable
  protected cn.telleto.android.digitize.pojo.BaseToolbarConfig mConfig;

  /**
   * The implementation passes the views found in slots 1, 2 and 3 as ivBack, toolBar and
   * tvToolbarTitle, and 5 as the observed field count.
   */
  protected LayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, androidx.appcompat.widget.Toolbar toolBar, android.widget.TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.toolBar = toolBar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Implementations store the config, mark it dirty, notify the property change and request a
   * rebind.
   */
  public abstract void setConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig config);

  @Nullable
  public cn.telleto.android.digitize.pojo.BaseToolbarConfig getConfig() {
    // Returns the stored reference as last set.
    return mConfig;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, null, false, component);
  }

  public static LayoutToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutToolbarBinding)bind(component, view, R.layout.layout_toolbar);
  }
}
