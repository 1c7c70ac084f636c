/*
 * Abstract binding type for the exam multi-input layout. It exposes the commit button as a field
 * and offers static ways to inflate or bind the layout. The subclass constructor supplies the
 * button. The inflate and bind overloads without a component use DataBindingUtil's default
 * component before handing R.layout.fragment_exam_multi_input to the library.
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
 * Binding for fragment_exam_multi_input.
 */
public abstract class FragmentExamMultiInputBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnExamInputCommit;

  protected FragmentExamMultiInputBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnExamInputCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExamInputCommit = btnExamInputCommit;
  }

  @NonNull
  public static FragmentExamMultiInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamMultiInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root is used for layout parameters. When attachToRoot is true, the inflated view is also
    // added to it.
    return ViewDataBinding.<FragmentExamMultiInputBinding>inflateInternal(inflater, R.layout.fragment_exam_multi_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamMultiInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamMultiInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamMultiInputBinding>inflateInternal(inflater, R.layout.fragment_exam_multi_input, null, false, component);
  }

  public static FragmentExamMultiInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamMultiInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from fragment_exam_multi_input, and the cast assumes
    // that layout.
    return (FragmentExamMultiInputBinding)bind(component, view, R.layout.fragment_exam_multi_input);
  }
}
