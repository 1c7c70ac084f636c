/*
 * Provides the typed handle for fragment_wordpage_pad_binding. It exposes a container view and a
 * ViewPager2. It also keeps three layout variables: an adapter typed as a RecyclerView.Adapter,
 * and click and vm held as plain Objects. The constructor fixes the fields, the getters return
 * whatever the subclass's setters last stored, and the static inflate and bind overloads all
 * resolve through ViewDataBinding with this layout's id. After the setters run, the ViewPager2
 * receives the adapter only when a later binding pass executes.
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
 * Binding for fragment_wordpage_pad_binding. The layout's variables hold the closest type in the
 * build until their own class joins it: vm is a welderex.hub.WordSearchCacheViewModel; click is a
 * cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment.PagerCallbacks; adapter is a
 * welderex.hub.WordPagePagerAdapter.
 */
public abstract class FragmentWordpagePadBindingBinding extends ViewDataBinding {
  /**
   * A plain View for the base_activity_main_container id, not a typed container.
   */
  @NonNull
  public final android.view.View baseActivityMainContainer;

  /**
   * The pager whose adapter is set from the adapter variable during a binding pass.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * A raw RecyclerView.Adapter, which is the type ViewPager2.setAdapter accepts; it is null until
   * setAdapter runs.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  /**
   * Stored untyped; getClick returns it without a cast, so callers cast it to the type they
   * expect.
   */
  @Bindable
  protected java.lang.Object mClick;

  @Bindable
  protected java.lang.Object mVm;

  /**
   * Both views arrive already cast from the subclass's slot array.
   */
  protected FragmentWordpagePadBindingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View baseActivityMainContainer, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseActivityMainContainer = baseActivityMainContainer;
    this.viewPager = viewPager;
  }

  /**
   * The subclass implementation stores the adapter, sets a dirty bit and schedules a rebind; the
   * pager changes only when that rebind runs.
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
  public static FragmentWordpagePadBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWordpagePadBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is given, the new view takes its layout parameters from root; it is added to root
    // only if attachToRoot is true.
    return ViewDataBinding.<FragmentWordpagePadBindingBinding>inflateInternal(inflater, R.layout.fragment_wordpage_pad_binding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWordpagePadBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWordpagePadBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is returned detached.
    return ViewDataBinding.<FragmentWordpagePadBindingBinding>inflateInternal(inflater, R.layout.fragment_wordpage_pad_binding, null, false, component);
  }

  public static FragmentWordpagePadBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWordpagePadBindingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout instead of inflating a new one.
    return (FragmentWordpagePadBindingBinding)bind(component, view, R.layout.fragment_wordpage_pad_binding);
  }
}
