/*
 * Abstract binding type for the fulu_ckxx list layout with a RecyclerView. It exposes a stub for a
 * loading view, a quick index bar, the list and a tip text view, and holds two bindable variables,
 * vm and adapter. The getters read the stored fields, while the abstract setters leave storing,
 * dirty marking and rebinding to the implementation. The static inflate and bind overloads name
 * R.layout.fragment_fulu_ckxx_list_rv, using DataBindingUtil's default component when none is
 * passed.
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
 * Binding for fragment_fulu_ckxx_list_rv. The layout's variables hold the closest type in the
 * build until their own class joins it: vm is a welderex.hub.FuluCkxxViewModel.
 */
public abstract class FragmentFuluCkxxListRvBinding extends ViewDataBinding {
  @NonNull
  public final androidx.databinding.ViewStubProxy loadingViewStub;

  @NonNull
  public final cn.telleto.android.digitize.widgets.QuickIndexBar qibIndexScroller;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  @NonNull
  public final android.widget.TextView tvIndexScrollerTip;

  @Bindable
  protected java.lang.Object mVm;

  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  protected FragmentFuluCkxxListRvBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.databinding.ViewStubProxy loadingViewStub, cn.telleto.android.digitize.widgets.QuickIndexBar qibIndexScroller, androidx.recyclerview.widget.RecyclerView recycleView, android.widget.TextView tvIndexScrollerTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingViewStub = loadingViewStub;
    this.qibIndexScroller = qibIndexScroller;
    this.recycleView = recycleView;
    this.tvIndexScrollerTip = tvIndexScrollerTip;
  }

  /**
   * The implementation stores vm, sets dirty bit 0x2 and requests a rebind. getVm returns the
   * stored value at once.
   */
  public abstract void setVm(@Nullable java.lang.Object vm);

  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentFuluCkxxListRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFuluCkxxListRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFuluCkxxListRvBinding>inflateInternal(inflater, R.layout.fragment_fulu_ckxx_list_rv, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFuluCkxxListRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFuluCkxxListRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attach, so the caller adds the returned root to its container.
    return ViewDataBinding.<FragmentFuluCkxxListRvBinding>inflateInternal(inflater, R.layout.fragment_fulu_ckxx_list_rv, null, false, component);
  }

  public static FragmentFuluCkxxListRvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuluCkxxListRvBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFuluCkxxListRvBinding)bind(component, view, R.layout.fragment_fulu_ckxx_list_rv);
  }
}
