/*
 * Gives typed entry points for the activity_video_microlesson_binding layout. The subclass
 * constructor fills the search bar's views and the included toolbar's binding into final fields
 * once. This class holds the adapter, toolbarConfig and vm variables, which the subclass pushes
 * into the views on each rebind. inflate and bind pass the layout id to the data binding library,
 * which builds the subclass. Callers then set the variables and a lifecycle owner.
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
 * Binding for activity_video_microlesson_binding. The layout's variables hold the closest type in
 * the build until their own class joins it: vm is a
 * cn.telleto.android.digitize.module.home.vm.LessonViewModel.
 */
public abstract class ActivityVideoMicrolessonBindingBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never replaced, so references taken from
   * these fields stay valid for the life of the binding.
   */
  @NonNull
  public final android.widget.ImageView ivInputDel;

  @NonNull
  public final android.widget.LinearLayout llRoot;

  @NonNull
  public final android.widget.EditText searchView;

  /**
   * This is a binding, not a view, because the toolbar is an included layout with its own
   * variables and its own rebinds.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding toolBar;

  @NonNull
  public final android.widget.TextView tvSearchCancle;

  /**
   * The subclass installs this adapter on the video list only when it is non-null, so storing null
   * keeps the list's current adapter.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  @Bindable
  protected cn.telleto.android.digitize.pojo.BaseToolbarConfig mToolbarConfig;

  /**
   * The subclass reads search results from vm only when it is a LessonViewModel. Any other value
   * makes the list stop observing results.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * Parameters arrive in the subclass's slot order: the delete icon (1), the root row (2), the
   * search field (3), the toolbar binding (4) and the cancel text (5).
   */
  protected ActivityVideoMicrolessonBindingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivInputDel, android.widget.LinearLayout llRoot, android.widget.EditText searchView, cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding toolBar, android.widget.TextView tvSearchCancle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInputDel = ivInputDel;
    this.llRoot = llRoot;
    this.searchView = searchView;
    this.toolBar = toolBar;
    this.tvSearchCancle = tvSearchCancle;
  }

  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    // Returns the last value passed to setAdapter, or null if none was set.
    return mAdapter;
  }

  public abstract void setToolbarConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig);

  @Nullable
  public cn.telleto.android.digitize.pojo.BaseToolbarConfig getToolbarConfig() {
    return mToolbarConfig;
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityVideoMicrolessonBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Without a component argument, the library's default DataBindingComponent supplies any custom
    // binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoMicrolessonBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoMicrolessonBindingBinding>inflateInternal(inflater, R.layout.activity_video_microlesson_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoMicrolessonBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it is not attached and carries no parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoMicrolessonBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoMicrolessonBindingBinding>inflateInternal(inflater, R.layout.activity_video_microlesson_binding, null, false, component);
  }

  public static ActivityVideoMicrolessonBindingBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_video_microlesson_binding layout carrying
    // its layout tag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoMicrolessonBindingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVideoMicrolessonBindingBinding)bind(component, view, R.layout.activity_video_microlesson_binding);
  }
}
