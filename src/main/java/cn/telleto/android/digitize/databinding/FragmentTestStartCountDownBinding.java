/*
 * Gives typed access to the test start countdown layout through one TextView field; the layout has
 * no bindable variables. Every static inflate and bind helper passes
 * R.layout.fragment_test_start_count_down to ViewDataBinding, and uses the default binding
 * component when the caller supplies none.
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
 * Binding for fragment_test_start_count_down.
 */
public abstract class FragmentTestStartCountDownBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so text set on it goes to the same view for the
   * binding's whole life.
   */
  @NonNull
  public final android.widget.TextView tvStartCountDown;

  /**
   * The TextView arrives already resolved from the inflated hierarchy, and the count goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentTestStartCountDownBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvStartCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStartCountDown = tvStartCountDown;
  }

  /**
   * With attachToRoot true the view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentTestStartCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestStartCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTestStartCountDownBinding>inflateInternal(inflater, R.layout.fragment_test_start_count_down, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static FragmentTestStartCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestStartCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTestStartCountDownBinding>inflateInternal(inflater, R.layout.fragment_test_start_count_down, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than creating one.
   */
  public static FragmentTestStartCountDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestStartCountDownBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTestStartCountDownBinding)bind(component, view, R.layout.fragment_test_start_count_down);
  }
}
