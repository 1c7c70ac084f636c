/*
 * Gives callers a typed binding for the anim_exam_right_wrong layout, either by inflating it or by
 * binding a view that already exists. The overloads without a component fetch DataBindingUtil's
 * default component and pass it on. The overloads that take a component call ViewDataBinding with
 * R.layout.anim_exam_right_wrong and return the result typed as this class.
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
 * Binding for anim_exam_right_wrong.
 */
public abstract class AnimExamRightWrongBinding extends ViewDataBinding {
  /**
   * Only subclasses call this; the component, root and local field count go to ViewDataBinding
   * unchanged.
   */
  protected AnimExamRightWrongBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AnimExamRightWrongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component, so this call and the four-argument overload inflate the
    // layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnimExamRightWrongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adds it to root only when attachToRoot is true, and
    // returns the binding of the inflated view.
    return ViewDataBinding.<AnimExamRightWrongBinding>inflateInternal(inflater, R.layout.anim_exam_right_wrong, root, attachToRoot, component);
  }

  @NonNull
  public static AnimExamRightWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnimExamRightWrongBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false the view comes back detached, so the caller must
    // add getRoot() to a parent itself.
    return ViewDataBinding.<AnimExamRightWrongBinding>inflateInternal(inflater, R.layout.anim_exam_right_wrong, null, false, component);
  }

  public static AnimExamRightWrongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnimExamRightWrongBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast expects that view to come from
    // anim_exam_right_wrong.
    return (AnimExamRightWrongBinding)bind(component, view, R.layout.anim_exam_right_wrong);
  }
}
