/*
 * Gives typed access to the school book words layout: a RecyclerView, a nested toolbar binding,
 * and three bindable variables (adapter, toolbar config, view model). A subclass must implement
 * the setters for those variables. Every static inflate or bind method ends in ViewDataBinding
 * with R.layout.fragment_school_book_words, and uses the default binding component when the caller
 * passes none. The getters only return the protected fields, so they are null until the matching
 * setter has run.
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
 * Binding for fragment_school_book_words.
 */
public abstract class FragmentSchoolBookWordsBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it names the same view for the whole life of
   * the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBookUnits;

  /**
   * The included toolbar comes as its own binding object, so its views and variables are reached
   * through that object and not through this class.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding toolBarBinding;

  /**
   * Written only by the concrete setAdapter; getAdapter reads it back directly with no fallback.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  @Bindable
  protected cn.telleto.android.digitize.pojo.BaseToolbarConfig mToolbarConfig;

  @Bindable
  protected welderex.hub.UnitSelectViewModel mVm;

  /**
   * The local field count goes straight to ViewDataBinding; both views arrive already resolved
   * from the inflated hierarchy.
   */
  protected FragmentSchoolBookWordsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvBookUnits, cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding toolBarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBookUnits = rvBookUnits;
    this.toolBarBinding = toolBarBinding;
  }

  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setToolbarConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig);

  @Nullable
  public cn.telleto.android.digitize.pojo.BaseToolbarConfig getToolbarConfig() {
    return mToolbarConfig;
  }

  public abstract void setVm(@Nullable welderex.hub.UnitSelectViewModel vm);

  @Nullable
  public welderex.hub.UnitSelectViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentSchoolBookWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolBookWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolBookWordsBinding>inflateInternal(inflater, R.layout.fragment_school_book_words, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the view is inflated detached, as if the four-argument form got null
   * and false.
   */
  @NonNull
  public static FragmentSchoolBookWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolBookWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolBookWordsBinding>inflateInternal(inflater, R.layout.fragment_school_book_words, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one; the generic
   * result is cast to this type.
   */
  public static FragmentSchoolBookWordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolBookWordsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSchoolBookWordsBinding)bind(component, view, R.layout.fragment_school_book_words);
  }
}
