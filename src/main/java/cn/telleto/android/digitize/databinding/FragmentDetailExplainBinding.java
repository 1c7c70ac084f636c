/*
 * Typed factories for the fragment_detail_explain layout, which exposes no view fields or
 * variables. Component-less inflate overloads add DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones, which pass R.layout.fragment_detail_explain to
 * ViewDataBinding.inflateInternal. bind(View) uses ViewDataBinding.bind with the same layout id
 * and casts the result.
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
 * Binding for fragment_detail_explain.
 */
public abstract class FragmentDetailExplainBinding extends ViewDataBinding {
  protected FragmentDetailExplainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount sets how many observable fields the parent tracks; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDetailExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view joins root; with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailExplainBinding>inflateInternal(inflater, R.layout.fragment_detail_explain, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the root view stays unattached.
    return ViewDataBinding.<FragmentDetailExplainBinding>inflateInternal(inflater, R.layout.fragment_detail_explain, null, false, component);
  }

  public static FragmentDetailExplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailExplainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding for this layout id to this class.
    return (FragmentDetailExplainBinding)bind(component, view, R.layout.fragment_detail_explain);
  }
}
