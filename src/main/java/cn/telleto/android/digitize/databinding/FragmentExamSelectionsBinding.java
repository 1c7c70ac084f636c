/*
 * Abstract binding type for the exam selections layout. It has three view fields (a sound image,
 * an options list and a scroller) and three bindable variables (adapter, click and vm). The
 * getters here return the stored fields, while the setters are abstract, so storing a value,
 * marking it dirty and scheduling a rebind are left to the implementation. The static inflate and
 * bind overloads resolve R.layout.fragment_exam_selections, using DataBindingUtil's default
 * component when none is given.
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
 * Binding for fragment_exam_selections. The layout's variables hold the closest type in the build
 * until their own class joins it: vm is a welderex.hub.ExamViewModel.
 */
public abstract class FragmentExamSelectionsBinding extends ViewDataBinding {
  @NonNull
  public final cn.telleto.android.digitize.widgets.AudioImageView ivExamInputSound;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvExamSelectionOption;

  @NonNull
  public final cn.telleto.android.digitize.widgets.ObservableScrollView svExamScroller;

  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  @Bindable
  protected java.lang.Object mClick;

  @Bindable
  protected java.lang.Object mVm;

  protected FragmentExamSelectionsBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.telleto.android.digitize.widgets.AudioImageView ivExamInputSound, androidx.recyclerview.widget.RecyclerView rvExamSelectionOption, cn.telleto.android.digitize.widgets.ObservableScrollView svExamScroller) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExamInputSound = ivExamInputSound;
    this.rvExamSelectionOption = rvExamSelectionOption;
    this.svExamScroller = svExamScroller;
  }

  /**
   * The implementation stores the value, sets a dirty bit and requests a rebind. getAdapter only
   * reads the field, so it returns the new value at once, before the views are updated.
   */
  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setClick(@Nullable java.lang.Object click);

  @Nullable
  public java.lang.Object getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentExamSelectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamSelectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamSelectionsBinding>inflateInternal(inflater, R.layout.fragment_exam_selections, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamSelectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamSelectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This inflates without a parent, so the root takes no layout parameters from a container and
    // is not attached.
    return ViewDataBinding.<FragmentExamSelectionsBinding>inflateInternal(inflater, R.layout.fragment_exam_selections, null, false, component);
  }

  public static FragmentExamSelectionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamSelectionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentExamSelectionsBinding)bind(component, view, R.layout.fragment_exam_selections);
  }
}
