/*
 * Exposes typed ways to get a binding for the fragment_read_task_six layout. inflate builds fresh
 * views from the layout resource, and bind attaches a binding to an existing view. Each overload
 * without a component adds DataBindingUtil.getDefaultComponent() and defers to a deprecated
 * overload, which passes R.layout.fragment_read_task_six to ViewDataBinding.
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
 * Binding for fragment_read_task_six.
 */
public abstract class FragmentReadTaskSixBinding extends ViewDataBinding {
  /**
   * Forwards the subclass's observable-field count; FragmentReadTaskSixBindingImpl passes 0
   * because it watches nothing.
   */
  protected FragmentReadTaskSixBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentReadTaskSixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so DataBindingUtil.setDefaultComponent affects this
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadTaskSixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<FragmentReadTaskSixBinding>inflateInternal(inflater, R.layout.fragment_read_task_six, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReadTaskSixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadTaskSixBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must place the returned root in
    // a container.
    return ViewDataBinding.<FragmentReadTaskSixBinding>inflateInternal(inflater, R.layout.fragment_read_task_six, null, false, component);
  }

  public static FragmentReadTaskSixBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadTaskSixBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding with R.layout.fragment_read_task_six and casts it to this type.
    return (FragmentReadTaskSixBinding)bind(component, view, R.layout.fragment_read_task_six);
  }
}
