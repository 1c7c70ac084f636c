/*
 * Provides the typed handle for the fragment_web_clean_layout view tree. It holds two view fields
 * fixed at construction and the vm variable stored as a plain Object. Static entry points either
 * inflate the layout or attach to a view that is already inflated. Every inflate and bind overload
 * ends in a ViewDataBinding call keyed by R.layout.fragment_web_clean_layout, and a concrete
 * subclass supplies setVm. Callers first obtain the binding this way, then read the view fields
 * and set vm.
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
 * Binding for fragment_web_clean_layout. The layout's variables hold the closest type in the build
 * until their own class joins it: vm is a welderex.hub.FuluWebViewModel.
 */
public abstract class FragmentWebCleanLayoutBinding extends ViewDataBinding {
  /**
   * The binding for the included toolbar layout; it is final and set once by the constructor from
   * the subclass's slot array.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBinding includeToolbarLayout;

  @NonNull
  public final android.widget.FrameLayout webviewContent;

  /**
   * Holds the last value passed to setVm; getVm returns it unchanged and gives null until setVm
   * has run.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass shown here passes 0, so no
   * observable fields are tracked.
   */
  protected FragmentWebCleanLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.telleto.android.digitize.databinding.LayoutToolbarBinding includeToolbarLayout, android.widget.FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.webviewContent = webviewContent;
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentWebCleanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default binding component and forwards to the deprecated form; with
    // attachToRoot true the new root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebCleanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebCleanLayoutBinding>inflateInternal(inflater, R.layout.fragment_web_clean_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebCleanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebCleanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root is detached and its layout_
    // attributes are not resolved against any parent.
    return ViewDataBinding.<FragmentWebCleanLayoutBinding>inflateInternal(inflater, R.layout.fragment_web_clean_layout, null, false, component);
  }

  public static FragmentWebCleanLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebCleanLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one, and casts the
    // result to this type.
    return (FragmentWebCleanLayoutBinding)bind(component, view, R.layout.fragment_web_clean_layout);
  }
}
