/*
 * Declares the typed face of the data binding for a dictation work-list screen. It holds a delete
 * button, a RecyclerView and a SwipeRefreshLayout, all final and set once in the constructor, plus
 * two bindable slots, click and vm, typed as Object. The static inflate and bind methods call into
 * ViewDataBinding with this layout's id, and use the default component unless one is given.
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
 * Binding for activity_dictation_worklist. The layout's variables hold the closest type in the
 * build until their own class joins it: vm is a welderex.hub.DictationTaskViewModel.
 */
public abstract class ActivityDictationWorklistBinding extends ViewDataBinding {
  /**
   * The three view fields are filled from slots 1 to 3 by the subclass constructor, in the same
   * order as they are declared here.
   */
  @NonNull
  public final android.widget.Button btnDictationWorkDelete;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDictationWorkList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlDictationWorklist;

  /**
   * Each of the two bindable slots is written by its subclass setter, which also notifies
   * observers with that variable's id. Both getters return null until their slot is set.
   */
  @Bindable
  protected java.lang.Object mClick;

  @Bindable
  protected java.lang.Object mVm;

  /**
   * The subclass passes 0 for _localFieldCount, because this binding observes no fields.
   */
  protected ActivityDictationWorklistBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnDictationWorkDelete, androidx.recyclerview.widget.RecyclerView rvDictationWorkList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlDictationWorklist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDictationWorkDelete = btnDictationWorkDelete;
    this.rvDictationWorkList = rvDictationWorkList;
    this.srlDictationWorklist = srlDictationWorklist;
  }

  /**
   * setVariable with id 13 routes to this setter. The subclass stores the value and schedules a
   * rebind.
   */
  public abstract void setClick(@Nullable java.lang.Object click);

  @Nullable
  public java.lang.Object getClick() {
    return mClick;
  }

  /**
   * setVariable with id 81 routes to this setter.
   */
  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityDictationWorklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationWorklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<ActivityDictationWorklistBinding>inflateInternal(inflater, R.layout.activity_dictation_worklist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDictationWorklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationWorklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the inflated view is returned unattached.
    return ViewDataBinding.<ActivityDictationWorklistBinding>inflateInternal(inflater, R.layout.activity_dictation_worklist, null, false, component);
  }

  public static ActivityDictationWorklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDictationWorklistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of this layout.
    return (ActivityDictationWorklistBinding)bind(component, view, R.layout.activity_dictation_worklist);
  }
}
