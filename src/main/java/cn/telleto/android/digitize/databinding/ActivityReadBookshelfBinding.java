/*
 * Provides a typed handle for activity_read_bookshelf, exposing the app bar and a ComposeView as
 * final fields and three bindable variables: adapter, click and vm. click and vm are held as plain
 * Object, so code using them must check their real type first, as the subclass does with
 * instanceof for vm. Variants of the static factories without a component forward to deprecated
 * ones with DataBindingUtil's default component. Those pass R.layout.activity_read_bookshelf to
 * ViewDataBinding for inflating or binding. The setters are abstract so the subclass can raise its
 * dirty bits, notify listeners and request a rebind.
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
 * Binding for activity_read_bookshelf. The layout's variables hold the closest type in the build
 * until their own class joins it: vm is a welderex.hub.ReadPlanViewModel.
 */
public abstract class ActivityReadBookshelfBinding extends ViewDataBinding {
  /**
   * Assigned once from slot 1 in the subclass constructor; it stays non-null only while the layout
   * keeps the appbar_layout id.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbarLayout;

  /**
   * executeBindings never touches this view, so its Compose content has to be set by whoever holds
   * the binding.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeReadInfo;

  /**
   * Installed on the bookshelf RecyclerView during a pass only when non-null and different from
   * the adapter already there.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  @Bindable
  protected java.lang.Object mClick;

  /**
   * Only a welderex.hub.ReadPlanViewModel yields rows; null or any other object leaves the list
   * without items.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the subclass passes 1
   * for the read-plan LiveData.
   */
  protected ActivityReadBookshelfBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appbarLayout, androidx.compose.ui.platform.ComposeView composeReadInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.composeReadInfo = composeReadInfo;
  }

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
  public static ActivityReadBookshelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadBookshelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<ActivityReadBookshelfBinding>inflateInternal(inflater, R.layout.activity_read_bookshelf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadBookshelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a container.
    return ViewDataBinding.<ActivityReadBookshelfBinding>inflateInternal(inflater, R.layout.activity_read_bookshelf, null, false, component);
  }

  public static ActivityReadBookshelfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadBookshelfBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_read_bookshelf for the cast to this type to hold.
    return (ActivityReadBookshelfBinding)bind(component, view, R.layout.activity_read_bookshelf);
  }
}
