/*
 * Provides a typed handle for activity_read_traning_content, a layout with no variables and no
 * id'd views exposed as fields, so the binding carries only its root. Its static factories either
 * inflate the layout or wrap a view already inflated from it. Forms without a component forward to
 * deprecated forms that pass DataBindingUtil's default component. Those forms hand
 * R.layout.activity_read_traning_content to ViewDataBinding, which builds the concrete class.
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
 * Binding for activity_read_traning_content.
 */
public abstract class ActivityReadTraningContentBinding extends ViewDataBinding {
  /**
   * Takes only the counts and root; the subclass passes 0 observable fields.
   */
  protected ActivityReadTraningContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityReadTraningContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadTraningContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters to the inflated view.
    return ViewDataBinding.<ActivityReadTraningContentBinding>inflateInternal(inflater, R.layout.activity_read_traning_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadTraningContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadTraningContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The caller must add the returned root to a container, since no parent is given.
    return ViewDataBinding.<ActivityReadTraningContentBinding>inflateInternal(inflater, R.layout.activity_read_traning_content, null, false, component);
  }

  public static ActivityReadTraningContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadTraningContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_read_traning_content for the cast to hold.
    return (ActivityReadTraningContentBinding)bind(component, view, R.layout.activity_read_traning_content);
  }
}
