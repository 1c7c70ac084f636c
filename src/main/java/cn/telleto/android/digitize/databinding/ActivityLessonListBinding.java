/*
 * Abstract data-binding base for activity_lesson_list that exposes the fl_container FrameLayout
 * and one variable, vm, held as Object. The Impl subclass passes the container in through the
 * constructor and implements setVm; getVm only reads the stored field. The static inflate and bind
 * overloads supply the default component when none is given and pass the activity_lesson_list
 * layout id to ViewDataBinding.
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
 * Binding for activity_lesson_list.
 */
public abstract class ActivityLessonListBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass found under fl_container.
   */
  @NonNull
  public final android.widget.FrameLayout flContainer;

  /**
   * Written by the subclass's setVm, which also reports the change to property listeners.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * The subclass passes 0 observed fields and the container cast from its slot array.
   */
  protected ActivityLessonListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }

  /**
   * The Impl stores the value, sets a dirty bit and requests a rebind.
   */
  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    // Returns the stored value without any rebind; it is null until setVm is called.
    return mVm;
  }

  @NonNull
  public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root only lends layout params unless attachToRoot is true.
    return ViewDataBinding.<ActivityLessonListBinding>inflateInternal(inflater, R.layout.activity_lesson_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLessonListBinding>inflateInternal(inflater, R.layout.activity_lesson_list, null, false, component);
  }

  public static ActivityLessonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLessonListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for views inflated from activity_lesson_list.
    return (ActivityLessonListBinding)bind(component, view, R.layout.activity_lesson_list);
  }
}
