/*
 * Declares the typed handle for fragment_dialog_quiz_select_setting. It holds two TextViews and
 * two variables: a click holder typed as ExamQuizSettingDialog.ClickActions and a
 * QuizSelectSettingViewModel. Instances come from inflate or bind; the short overloads fill in
 * DataBindingUtil.getDefaultComponent(), and the component-taking overloads hand the layout id to
 * inflateInternal or bind. Writes to the variables go through the abstract setClick and setVm, so
 * an implementing class decides how a change is flagged and rebound. The getters only read the
 * stored fields.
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
 * Binding for fragment_dialog_quiz_select_setting.
 */
public abstract class FragmentDialogQuizSelectSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvModeIcon;

  @NonNull
  public final android.widget.TextView tvModeIcon2;

  @Bindable
  protected cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog.ClickActions mClick;

  @Bindable
  protected welderex.hub.QuizSelectSettingViewModel mVm;

  /**
   * Both views are TextViews, so swapping the two arguments raises no type error. Argument order
   * alone decides which field gets which view.
   */
  protected FragmentDialogQuizSelectSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvModeIcon, android.widget.TextView tvModeIcon2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvModeIcon = tvModeIcon;
    this.tvModeIcon2 = tvModeIcon2;
  }

  public abstract void setClick(@Nullable cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog.ClickActions click);

  @Nullable
  public cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog.ClickActions getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable welderex.hub.QuizSelectSettingViewModel vm);

  @Nullable
  public welderex.hub.QuizSelectSettingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDialogQuizSelectSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogQuizSelectSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A given parent provides layout parameters, and attachToRoot decides whether the root is
    // added to it.
    return ViewDataBinding.<FragmentDialogQuizSelectSettingBinding>inflateInternal(inflater, R.layout.fragment_dialog_quiz_select_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogQuizSelectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogQuizSelectSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: no parent and no attaching.
    return ViewDataBinding.<FragmentDialogQuizSelectSettingBinding>inflateInternal(inflater, R.layout.fragment_dialog_quiz_select_setting, null, false, component);
  }

  public static FragmentDialogQuizSelectSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogQuizSelectSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_dialog_quiz_select_setting.
    return (FragmentDialogQuizSelectSettingBinding)bind(component, view, R.layout.fragment_dialog_quiz_select_setting);
  }
}
