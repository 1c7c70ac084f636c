/*
 * Declares the typed face of the data binding for a wrong-words screen. It holds three TextViews
 * and a RecyclerView, all final and set once in the constructor, plus a bindable vm slot typed as
 * Object. The static inflate and bind methods call into ViewDataBinding with this layout's id, and
 * use the default component unless one is given.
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
 * Binding for activity_dictation_wrongwords.
 */
public abstract class ActivityDictationWrongwordsBinding extends ViewDataBinding {
  /**
   * This field is filled from slot 4, not slot 1. The subclass assigns slots in the order its
   * sViewsWithIds entries are put, which differs from the field order here.
   */
  @NonNull
  public final android.widget.TextView btnDictationWrongDelete;

  @NonNull
  public final android.widget.TextView btnDictationWrongStartSelect;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDictationWrongMainList;

  @NonNull
  public final android.widget.TextView tvDictationWrongStartBtn;

  @Bindable
  protected java.lang.Object mVm;

  /**
   * The subclass passes 0 for _localFieldCount, because this binding observes no fields.
   */
  protected ActivityDictationWrongwordsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDictationWrongDelete, android.widget.TextView btnDictationWrongStartSelect, androidx.recyclerview.widget.RecyclerView rvDictationWrongMainList, android.widget.TextView tvDictationWrongStartBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDictationWrongDelete = btnDictationWrongDelete;
    this.btnDictationWrongStartSelect = btnDictationWrongStartSelect;
    this.rvDictationWrongMainList = rvDictationWrongMainList;
    this.tvDictationWrongStartBtn = tvDictationWrongStartBtn;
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
  public static ActivityDictationWrongwordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationWrongwordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<ActivityDictationWrongwordsBinding>inflateInternal(inflater, R.layout.activity_dictation_wrongwords, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDictationWrongwordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationWrongwordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the inflated view is returned unattached.
    return ViewDataBinding.<ActivityDictationWrongwordsBinding>inflateInternal(inflater, R.layout.activity_dictation_wrongwords, null, false, component);
  }

  public static ActivityDictationWrongwordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDictationWrongwordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of this layout.
    return (ActivityDictationWrongwordsBinding)bind(component, view, R.layout.activity_dictation_wrongwords);
  }
}
