/*
 * Declares the typed binding for activity_dictation_main. Four child views, among them the
 * rvCourse list, are exposed as final fields that the constructor sets once. A bindable adapter
 * variable is read through getAdapter, while its setter is left to the concrete subclass. All
 * static inflate and bind overloads end in ViewDataBinding with R.layout.activity_dictation_main,
 * and those without a component pass DataBindingUtil.getDefaultComponent().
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
 * Binding for activity_dictation_main.
 */
public abstract class ActivityDictationMainBinding extends ViewDataBinding {
  /**
   * The view fields are final, so each keeps pointing at the same child view for the binding's
   * whole life.
   */
  @NonNull
  public final android.widget.TextView btnSure;

  @NonNull
  public final android.widget.ImageView ivDictationBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCourse;

  @NonNull
  public final android.widget.TextView tvToolbarTitle;

  /**
   * Written only by the subclass's setAdapter, which reports the change under property id 2.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
   * the subclass passes 0.
   */
  protected ActivityDictationMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSure, android.widget.ImageView ivDictationBack, androidx.recyclerview.widget.RecyclerView rvCourse, android.widget.TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.ivDictationBack = ivDictationBack;
    this.rvCourse = rvCourse;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Abstract so the concrete binding can also mark itself dirty and schedule the pass that
   * installs the adapter on rvCourse.
   */
  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    // Returns the last adapter given to setAdapter, or null before the first call, and not the
    // adapter rvCourse currently holds.
    return mAdapter;
  }

  @NonNull
  public static ActivityDictationMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true the inflated view
    // is also added to root.
    return ViewDataBinding.<ActivityDictationMainBinding>inflateInternal(inflater, R.layout.activity_dictation_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDictationMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller places the returned root view itself.
    return ViewDataBinding.<ActivityDictationMainBinding>inflateInternal(inflater, R.layout.activity_dictation_main, null, false, component);
  }

  public static ActivityDictationMainBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDictationMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDictationMainBinding)bind(component, view, R.layout.activity_dictation_main);
  }
}
