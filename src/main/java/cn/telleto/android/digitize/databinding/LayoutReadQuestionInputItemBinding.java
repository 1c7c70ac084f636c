/*
 * Declares the binding type for the read-question input item layout and its static factories.
 * Inflate overloads create views from R.layout.layout_read_question_input_item through
 * ViewDataBinding.inflateInternal, while bind overloads attach to a view that already exists
 * through ViewDataBinding.bind. When no component is passed, DataBindingUtil.getDefaultComponent()
 * fills it in, possibly as null.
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
 * Binding for layout_read_question_input_item.
 */
public abstract class LayoutReadQuestionInputItemBinding extends ViewDataBinding {
  /**
   * Protected, so only subclasses construct it. The local field count tells ViewDataBinding how
   * many observable fields to track.
   */
  protected LayoutReadQuestionInputItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutReadQuestionInputItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReadQuestionInputItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutReadQuestionInputItemBinding>inflateInternal(inflater, R.layout.layout_read_question_input_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReadQuestionInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and is not attached, so its layout_ attributes are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReadQuestionInputItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutReadQuestionInputItemBinding>inflateInternal(inflater, R.layout.layout_read_question_input_item, null, false, component);
  }

  public static LayoutReadQuestionInputItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadQuestionInputItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a binding for this layout id.
    return (LayoutReadQuestionInputItemBinding)bind(component, view, R.layout.layout_read_question_input_item);
  }
}
