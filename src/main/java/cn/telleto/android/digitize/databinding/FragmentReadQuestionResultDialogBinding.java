/*
 * Abstract binding type for fragment_read_question_result_dialog with no bound views and no
 * variables, giving typed access to the inflated root only. Its static factories either inflate
 * the layout or wrap an existing view, every path ending in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_read_question_result_dialog. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
 * Binding for fragment_read_question_result_dialog.
 */
public abstract class FragmentReadQuestionResultDialogBinding extends ViewDataBinding {
  /**
   * The implementation passes 0 for _localFieldCount, since nothing in this layout is observed.
   */
  protected FragmentReadQuestionResultDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentReadQuestionResultDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadQuestionResultDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; only when attachToRoot is true is the inflated view added to it.
    return ViewDataBinding.<FragmentReadQuestionResultDialogBinding>inflateInternal(inflater, R.layout.fragment_read_question_result_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReadQuestionResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadQuestionResultDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view comes back detached, as a dialog content view that the
    // caller places.
    return ViewDataBinding.<FragmentReadQuestionResultDialogBinding>inflateInternal(inflater, R.layout.fragment_read_question_result_dialog, null, false, component);
  }

  public static FragmentReadQuestionResultDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadQuestionResultDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_read_question_result_dialog.
    return (FragmentReadQuestionResultDialogBinding)bind(component, view, R.layout.fragment_read_question_result_dialog);
  }
}
