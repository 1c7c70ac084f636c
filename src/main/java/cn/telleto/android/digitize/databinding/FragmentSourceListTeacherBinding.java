/*
 * Gives typed access to the teacher source list layout: one SwipeRefreshLayout field and two
 * bindable variables, an adapter and a view model typed as Object, whose setters a subclass
 * implements. Every static inflate and bind helper goes to ViewDataBinding with
 * R.layout.fragment_source_list_teacher, and uses the default component when none is given. The
 * getters return the protected fields as last set, and null before any setter has run.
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
 * Binding for fragment_source_list_teacher. The layout's variables hold the closest type in the
 * build until their own class joins it: vm is a welderex.hub.DictationWorkSourceViewModel.
 */
public abstract class FragmentSourceListTeacherBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor; the list view inside it has no public field on this
   * class.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlSourceList;

  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  /**
   * Typed Object, so setVm accepts any value and callers must cast whatever getVm returns.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * Only the swipe-refresh view is passed up; every other view of the layout is resolved by the
   * subclass.
   */
  protected FragmentSourceListTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlSourceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.srlSourceList = srlSourceList;
  }

  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  /**
   * With attachToRoot true the view is added to root; with false, root only provides layout
   * parameters.
   */
  @NonNull
  public static FragmentSourceListTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSourceListTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSourceListTeacherBinding>inflateInternal(inflater, R.layout.fragment_source_list_teacher, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentSourceListTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSourceListTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSourceListTeacherBinding>inflateInternal(inflater, R.layout.fragment_source_list_teacher, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than creating one.
   */
  public static FragmentSourceListTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSourceListTeacherBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSourceListTeacherBinding)bind(component, view, R.layout.fragment_source_list_teacher);
  }
}
