/*
 * Typed access to the fragment_fytx_main layout: it exposes the dictationRecycleView list and two
 * bindable variables, an adapter and a view model, each read through a getter and written through
 * an abstract setter. The inflate and bind overloads all funnel into ViewDataBinding helpers for
 * this layout, and those without a component use DataBindingUtil.getDefaultComponent(). The
 * concrete subclass passes the list view into the constructor. After the setters run, it pushes
 * the adapter and the view model's units into that list.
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
 * Binding for fragment_fytx_main. The layout's variables hold the closest type in the build until
 * their own class joins it: vm is a welderex.hub.TrainingViewModel.
 */
public abstract class FragmentFytxMainBinding extends ViewDataBinding {
  /**
   * Given once by the constructor and final afterwards.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dictationRecycleView;

  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  /**
   * Any object is accepted, but the concrete binding reads units only from a
   * welderex.hub.TrainingViewModel.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * The list view arrives already looked up, so this class never searches the view tree itself.
   */
  protected FragmentFytxMainBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView dictationRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dictationRecycleView = dictationRecycleView;
  }

  /**
   * The concrete binding stores the value, marks itself dirty and schedules a rebind.
   */
  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  /**
   * A value of any type is taken; one that is not a TrainingViewModel leaves the list without
   * units.
   */
  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentFytxMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With root non-null and attachToRoot false, the root's layout params apply but the view is
    // not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFytxMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFytxMainBinding>inflateInternal(inflater, R.layout.fragment_fytx_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFytxMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFytxMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFytxMainBinding>inflateInternal(inflater, R.layout.fragment_fytx_main, null, false, component);
  }

  public static FragmentFytxMainBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFytxMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper is given this layout's id, which is what the cast relies on.
    return (FragmentFytxMainBinding)bind(component, view, R.layout.fragment_fytx_main);
  }
}
