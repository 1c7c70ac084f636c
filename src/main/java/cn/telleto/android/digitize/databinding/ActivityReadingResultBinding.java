/*
 * Provides a typed handle for activity_reading_result, a layout with no bindable variables and no
 * view fields, so the handle offers only factories and its root. Factories without a component
 * forward to deprecated ones that add DataBindingUtil's default component. Those pass
 * R.layout.activity_reading_result to ViewDataBinding, which either inflates the layout or wraps a
 * view already inflated from it and returns the concrete subclass.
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
 * Binding for activity_reading_result.
 */
public abstract class ActivityReadingResultBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 observable fields.
   */
  protected ActivityReadingResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityReadingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is only used for layout parameters.
    return ViewDataBinding.<ActivityReadingResultBinding>inflateInternal(inflater, R.layout.activity_reading_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller adds the returned root to a container.
    return ViewDataBinding.<ActivityReadingResultBinding>inflateInternal(inflater, R.layout.activity_reading_result, null, false, component);
  }

  public static ActivityReadingResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadingResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_reading_result for the cast to succeed.
    return (ActivityReadingResultBinding)bind(component, view, R.layout.activity_reading_result);
  }
}
