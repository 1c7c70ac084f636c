/*
 * Abstract binding for activity_clean_webview_binding with two variables, adapter and vm, both
 * typed Object. The getters read fields that the concrete subclass writes in its setters, and
 * static inflate and bind methods give callers an instance for this layout's id.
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
 * Binding for activity_clean_webview_binding. The layout's variables hold the closest type in the
 * build until their own class joins it: adapter is a welderex.hub.FuluContentPagerAdapter.
 */
public abstract class ActivityCleanWebviewBindingBinding extends ViewDataBinding {
  /**
   * Written by setAdapter in the subclass; getAdapter returns it.
   */
  @Bindable
  protected java.lang.Object mAdapter;

  /**
   * Written by setVm in the subclass; executeBindings reads it for the toolbar config.
   */
  @Bindable
  protected java.lang.Object mVm;

  protected ActivityCleanWebviewBindingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Typed Object, so any value compiles; the subclass only uses it once it is a
   * RecyclerView.Adapter.
   */
  public abstract void setAdapter(@Nullable java.lang.Object adapter);

  @Nullable
  public java.lang.Object getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCleanWebviewBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component and passes on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanWebviewBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only if attachToRoot is true.
    return ViewDataBinding.<ActivityCleanWebviewBindingBinding>inflateInternal(inflater, R.layout.activity_clean_webview_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanWebviewBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanWebviewBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and no attaching, so the view comes back unparented.
    return ViewDataBinding.<ActivityCleanWebviewBindingBinding>inflateInternal(inflater, R.layout.activity_clean_webview_binding, null, false, component);
  }

  public static ActivityCleanWebviewBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCleanWebviewBindingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being of this type.
    return (ActivityCleanWebviewBindingBinding)bind(component, view, R.layout.activity_clean_webview_binding);
  }
}
