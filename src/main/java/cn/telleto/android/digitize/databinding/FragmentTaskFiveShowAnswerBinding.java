/*
 * Gives typed access to the task five answer layout, which has no view fields and no bindable
 * variables, so only the root view is reachable. Each static inflate or bind method ends in
 * ViewDataBinding with R.layout.fragment_task_five_show_answer, and falls back to the default
 * binding component when none is passed.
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
 * Binding for fragment_task_five_show_answer.
 */
public abstract class FragmentTaskFiveShowAnswerBinding extends ViewDataBinding {
  /**
   * Just forwards to ViewDataBinding; there is nothing else to keep.
   */
  protected FragmentTaskFiveShowAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the new view is added to root; otherwise root only gives layout
   * parameters.
   */
  @NonNull
  public static FragmentTaskFiveShowAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskFiveShowAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskFiveShowAnswerBinding>inflateInternal(inflater, R.layout.fragment_task_five_show_answer, root, attachToRoot, component);
  }

  /**
   * No parent, and the view is not attached.
   */
  @NonNull
  public static FragmentTaskFiveShowAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskFiveShowAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskFiveShowAnswerBinding>inflateInternal(inflater, R.layout.fragment_task_five_show_answer, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating a new one.
   */
  public static FragmentTaskFiveShowAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskFiveShowAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTaskFiveShowAnswerBinding)bind(component, view, R.layout.fragment_task_five_show_answer);
  }
}
