/*
 * Declares the abstract binding for the words index fragment layout. Its two recycler views and
 * two view stub proxies are final fields that the constructor sets once. The content adapter,
 * sidebar adapter and view model are bindable fields, and the concrete subclass implements their
 * setters. Static inflate and bind overloads create a binding for this layout or attach one to an
 * existing view. The overloads without a component argument pass the default binding component.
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
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.IndexViewModel;

public abstract class FragmentIndexV5WordsBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy guideImageStub;

  @NonNull
  public final ViewStubProxy loadingViewStub;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RecyclerView sidebarRecycleView;

  @Bindable
  protected RecyclerView.Adapter mContentAdapter;

  @Bindable
  protected RecyclerView.Adapter mSidebarAdapter;

  @Bindable
  protected IndexViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass registers.
   */
  public FragmentIndexV5WordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy guideImageStub, ViewStubProxy loadingViewStub, RecyclerView recycleView,
      RecyclerView sidebarRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideImageStub = guideImageStub;
    this.loadingViewStub = loadingViewStub;
    this.recycleView = recycleView;
    this.sidebarRecycleView = sidebarRecycleView;
  }

  /**
   * Implementations store the adapter, mark it dirty and request a rebind.
   */
  public abstract void setContentAdapter(@Nullable RecyclerView.Adapter contentAdapter);

  @Nullable
  public RecyclerView.Adapter getContentAdapter() {
    return mContentAdapter;
  }

  public abstract void setSidebarAdapter(@Nullable RecyclerView.Adapter sidebarAdapter);

  @Nullable
  public RecyclerView.Adapter getSidebarAdapter() {
    return mSidebarAdapter;
  }

  public abstract void setVm(@Nullable IndexViewModel vm);

  @Nullable
  public IndexViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentIndexV5WordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root, attaching only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIndexV5WordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndexV5WordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIndexV5WordsBinding>inflateInternal(inflater, R.layout.fragment_index_v5_words, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentIndexV5WordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIndexV5WordsBinding>inflateInternal(inflater, R.layout.fragment_index_v5_words, root, attachToRoot, component);
  }

  public static FragmentIndexV5WordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIndexV5WordsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_index_v5_words and casts the generic result to
    // this type.
    return (FragmentIndexV5WordsBinding)bind(component, view, R.layout.fragment_index_v5_words);
  }
}
