/*
 * Typed factories for the fragment_detail_v5_web layout, which has no view fields or variables.
 * Inflate overloads without a component supply DataBindingUtil.getDefaultComponent() and call the
 * deprecated overloads, which give R.layout.fragment_detail_v5_web to
 * ViewDataBinding.inflateInternal. bind(View) goes through ViewDataBinding.bind with the same id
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
 * Binding for fragment_detail_v5_web.
 */
public abstract class FragmentDetailV5WebBinding extends ViewDataBinding {
  protected FragmentDetailV5WebBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is the number of observable fields to track; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDetailV5WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailV5WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailV5WebBinding>inflateInternal(inflater, R.layout.fragment_detail_v5_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailV5WebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailV5WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so nothing is attached.
    return ViewDataBinding.<FragmentDetailV5WebBinding>inflateInternal(inflater, R.layout.fragment_detail_v5_web, null, false, component);
  }

  public static FragmentDetailV5WebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailV5WebBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding found for this layout id to this class.
    return (FragmentDetailV5WebBinding)bind(component, view, R.layout.fragment_detail_v5_web);
  }
}
