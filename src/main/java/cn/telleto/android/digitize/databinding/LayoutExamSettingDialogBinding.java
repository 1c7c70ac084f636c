/*
 * Abstract binding type for layout_exam_setting_dialog, which declares no variables, so the class
 * only provides factories. The inflate overloads build views from that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that already exists.
 * Overloads without a component fall back to DataBindingUtil's default component.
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
 * Binding for layout_exam_setting_dialog.
 */
public abstract class LayoutExamSettingDialogBinding extends ViewDataBinding {
  protected LayoutExamSettingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The concrete subclass supplies the local field count, here 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutExamSettingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the view joins root; when it is false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExamSettingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutExamSettingDialogBinding>inflateInternal(inflater, R.layout.layout_exam_setting_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExamSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExamSettingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attach, so the caller places the returned root view itself.
    return ViewDataBinding.<LayoutExamSettingDialogBinding>inflateInternal(inflater, R.layout.layout_exam_setting_dialog, null, false, component);
  }

  public static LayoutExamSettingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExamSettingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must stem from layout_exam_setting_dialog, the layout id passed here.
    return (LayoutExamSettingDialogBinding)bind(component, view, R.layout.layout_exam_setting_dialog);
  }
}
