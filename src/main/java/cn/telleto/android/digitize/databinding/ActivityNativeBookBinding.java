/*
 * Provides a typed handle for the activity_native_book layout, with one bindable variable, vm,
 * held as a plain Object. It also has static factories that either inflate the layout or wrap a
 * view already inflated from it. Each factory without a component argument forwards to its
 * deprecated twin with DataBindingUtil's default component. Those twins pass
 * R.layout.activity_native_book to ViewDataBinding, which builds the concrete subclass. setVm is
 * abstract so the subclass can raise its own dirty bits and ask for a rebind.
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
 * Binding for activity_native_book.
 */
public abstract class ActivityNativeBookBinding extends ViewDataBinding {
  /**
   * Read back by getVm without any rebind; changes should go through setVm so listeners and the
   * next binding pass see them.
   */
  @Bindable
  protected java.lang.Object mVm;

  protected ActivityNativeBookBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityNativeBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNativeBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityNativeBookBinding>inflateInternal(inflater, R.layout.activity_native_book, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNativeBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNativeBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned view has no layout parameters from a container
    // until it is added to one.
    return ViewDataBinding.<ActivityNativeBookBinding>inflateInternal(inflater, R.layout.activity_native_book, null, false, component);
  }

  public static ActivityNativeBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNativeBookBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_native_book for the result to be of this
    // type.
    return (ActivityNativeBookBinding)bind(component, view, R.layout.activity_native_book);
  }
}
