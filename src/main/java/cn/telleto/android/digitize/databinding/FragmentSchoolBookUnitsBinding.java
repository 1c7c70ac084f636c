/*
 * Declares the binding for fragment_school_book_units, with a start button and an included toolbar
 * binding as final fields and three bindable variables: the list adapter, the toolbar
 * configuration and the view model. Callers create it through inflate or bind, set the variables
 * through the abstract setters that a subclass implements, and read back the last stored values
 * through the getters. The overloads without a component argument use DataBindingUtil's default
 * component.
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
 * Binding for fragment_school_book_units. The layout's variables hold the closest type in the
 * build until their own class joins it: vm is a welderex.hub.SchoolUnitPadViewModel.
 */
public abstract class FragmentSchoolBookUnitsBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the subclass's slot array.
   */
  @NonNull
  public final android.widget.TextView btnUnitsStart;

  /**
   * Binding of the included toolbar layout; the implementation forwards invalidation, the
   * lifecycle owner and the toolbar configuration to it.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding toolBarBinding;

  /**
   * The adapter that the implementation attaches to the units list.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  /**
   * Stored here and handed to the toolbar binding on each executeBindings pass.
   */
  @Bindable
  protected cn.telleto.android.digitize.pojo.BaseToolbarConfig mToolbarConfig;

  @Bindable
  protected java.lang.Object mVm;

  /**
   * Both views come from the subclass's slot array and stay fixed for the life of the binding.
   */
  protected FragmentSchoolBookUnitsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnUnitsStart, cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding toolBarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnitsStart = btnUnitsStart;
    this.toolBarBinding = toolBarBinding;
  }

  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  /**
   * A null config is accepted and is passed to the toolbar binding as it is.
   */
  public abstract void setToolbarConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig);

  @Nullable
  public cn.telleto.android.digitize.pojo.BaseToolbarConfig getToolbarConfig() {
    return mToolbarConfig;
  }

  /**
   * Typed as Object, so any value is stored, but only the view-model type that the implementation
   * checks for drives the units list.
   */
  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSchoolBookUnitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolBookUnitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no effect, as with LayoutInflater.
    return ViewDataBinding.<FragmentSchoolBookUnitsBinding>inflateInternal(inflater, R.layout.fragment_school_book_units, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchoolBookUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolBookUnitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: the parent is null and attachToRoot is false.
    return ViewDataBinding.<FragmentSchoolBookUnitsBinding>inflateInternal(inflater, R.layout.fragment_school_book_units, null, false, component);
  }

  public static FragmentSchoolBookUnitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolBookUnitsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on an existing view and casts it to this type.
    return (FragmentSchoolBookUnitsBinding)bind(component, view, R.layout.fragment_school_book_units);
  }
}
