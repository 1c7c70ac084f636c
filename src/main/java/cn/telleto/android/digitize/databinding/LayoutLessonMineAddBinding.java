/*
 * Gives typed factory methods for layout_lesson_mine_add. inflate builds a new view tree through
 * ViewDataBinding.inflateInternal, while bind wraps an existing view through ViewDataBinding.bind.
 * Each overload without a component forwards DataBindingUtil.getDefaultComponent() to its
 * deprecated twin, and only the twins name the layout id.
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
 * Binding for layout_lesson_mine_add.
 */
public abstract class LayoutLessonMineAddBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to ViewDataBinding; LayoutLessonMineAddBindingImpl passes
   * 0.
   */
  protected LayoutLessonMineAddBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutLessonMineAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLessonMineAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false; otherwise the inflater has nothing to
    // attach the view to.
    return ViewDataBinding.<LayoutLessonMineAddBinding>inflateInternal(inflater, R.layout.layout_lesson_mine_add, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLessonMineAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLessonMineAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned view is detached and its root layout
    // parameters are not applied.
    return ViewDataBinding.<LayoutLessonMineAddBinding>inflateInternal(inflater, R.layout.layout_lesson_mine_add, null, false, component);
  }

  public static LayoutLessonMineAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLessonMineAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a layout_lesson_mine_add inflation, which the cast to
    // this type relies on.
    return (LayoutLessonMineAddBinding)bind(component, view, R.layout.layout_lesson_mine_add);
  }
}
