/*
 * Declares the typed binding for the add-word dictation layout. Four child views are exposed as
 * final fields that the constructor sets once. One bindable adapter variable is read back through
 * getAdapter, while its setter is left to the concrete subclass. Every static inflate and bind
 * overload ends in ViewDataBinding with R.layout.activity_dictation_add_word, so the library
 * returns the concrete binding registered for that layout. The overloads that take no component
 * pass DataBindingUtil.getDefaultComponent() in its place.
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
 * Binding for activity_dictation_add_word.
 */
public abstract class ActivityDictationAddWordBinding extends ViewDataBinding {
  /**
   * The view fields are final, so each keeps pointing at the same child view for the whole life of
   * the binding.
   */
  @NonNull
  public final android.widget.EditText editDictationQuery;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCourse;

  @NonNull
  public final android.widget.TextView tvDictationAddWordTips;

  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * from it; the subclass passes 1 for its single watched LiveData.
   */
  protected ActivityDictationAddWordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText editDictationQuery, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView rvCourse, android.widget.TextView tvDictationAddWordTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editDictationQuery = editDictationQuery;
    this.ivBack = ivBack;
    this.rvCourse = rvCourse;
    this.tvDictationAddWordTips = tvDictationAddWordTips;
  }

  /**
   * Abstract so the concrete binding can also mark itself dirty and schedule a rebind, and that
   * rebind then installs the adapter on rvCourse.
   */
  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    // Returns the last adapter given to setAdapter, or null before the first call; it does not ask
    // rvCourse which adapter it holds.
    return mAdapter;
  }

  @NonNull
  public static ActivityDictationAddWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called earlier.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationAddWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true the inflated view
    // is also added to root.
    return ViewDataBinding.<ActivityDictationAddWordBinding>inflateInternal(inflater, R.layout.activity_dictation_add_word, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDictationAddWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationAddWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and no attaching, the returned root view has no parent until the caller
    // adds it, for example through setContentView.
    return ViewDataBinding.<ActivityDictationAddWordBinding>inflateInternal(inflater, R.layout.activity_dictation_add_word, null, false, component);
  }

  public static ActivityDictationAddWordBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDictationAddWordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDictationAddWordBinding)bind(component, view, R.layout.activity_dictation_add_word);
  }
}
