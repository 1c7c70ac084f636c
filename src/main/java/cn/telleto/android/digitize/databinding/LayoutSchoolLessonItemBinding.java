/*
 * Wraps creation of the layout_school_lesson_item binding in typed static methods. Each method
 * without a component argument uses DataBindingUtil.getDefaultComponent() and calls the deprecated
 * overload. That overload passes R.layout.layout_school_lesson_item, with the caller's parent and
 * attach flag, to ViewDataBinding.inflateInternal, or passes the existing view to bind.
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
 * Binding for layout_school_lesson_item.
 */
public abstract class LayoutSchoolLessonItemBinding extends ViewDataBinding {
  protected LayoutSchoolLessonItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSchoolLessonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSchoolLessonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, becomes the new view's parent.
    return ViewDataBinding.<LayoutSchoolLessonItemBinding>inflateInternal(inflater, R.layout.layout_school_lesson_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSchoolLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSchoolLessonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the inflated root comes back detached and without parent layout params.
    return ViewDataBinding.<LayoutSchoolLessonItemBinding>inflateInternal(inflater, R.layout.layout_school_lesson_item, null, false, component);
  }

  public static LayoutSchoolLessonItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSchoolLessonItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSchoolLessonItemBinding)bind(component, view, R.layout.layout_school_lesson_item);
  }
}
