/*
 * Typed factories for the fragment_create_book_plan layout, with no view fields or bindable
 * variables. Overloads without a component add DataBindingUtil.getDefaultComponent() and call the
 * deprecated overloads, which hand R.layout.fragment_create_book_plan to
 * ViewDataBinding.inflateInternal. bind(View) follows the same route through ViewDataBinding.bind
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
 * Binding for fragment_create_book_plan.
 */
public abstract class FragmentCreateBookPlanBinding extends ViewDataBinding {
  protected FragmentCreateBookPlanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is how many observable fields the subclass watches; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCreateBookPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateBookPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateBookPlanBinding>inflateInternal(inflater, R.layout.fragment_create_book_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateBookPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateBookPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the root view detached.
    return ViewDataBinding.<FragmentCreateBookPlanBinding>inflateInternal(inflater, R.layout.fragment_create_book_plan, null, false, component);
  }

  public static FragmentCreateBookPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateBookPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding for this layout id to this class.
    return (FragmentCreateBookPlanBinding)bind(component, view, R.layout.fragment_create_book_plan);
  }
}
