/*
 * Abstract data binding for fragment_index_v5_marks. It exposes two ViewStubProxy wrappers and a
 * RecyclerView, plus two bindable variables: an adapter and an IndexViewModel. The getters return
 * the last values stored in mAdapter and mVm. The setters are abstract, so a subclass must store
 * the value and request a rebind for the change to reach the views. The static inflate and bind
 * methods pass R.layout.fragment_index_v5_marks to ViewDataBinding and fill in
 * DataBindingUtil.getDefaultComponent() where no component is given.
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
 * Binding for fragment_index_v5_marks.
 */
public abstract class FragmentIndexV5MarksBinding extends ViewDataBinding {
  /**
   * Both stubs are ViewStubProxy wrappers, not views. The stub's content exists only after the
   * stub is inflated, so check isInflated before using its root.
   */
  @NonNull
  public final androidx.databinding.ViewStubProxy guideImageStub;

  @NonNull
  public final androidx.databinding.ViewStubProxy loadingViewStub;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  @Bindable
  protected welderex.hub.IndexViewModel mVm;

  /**
   * Parameter order fixes which slot goes to which field: guideImageStub, then loadingViewStub,
   * then recycleView.
   */
  protected FragmentIndexV5MarksBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.databinding.ViewStubProxy guideImageStub, androidx.databinding.ViewStubProxy loadingViewStub, androidx.recyclerview.widget.RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideImageStub = guideImageStub;
    this.loadingViewStub = loadingViewStub;
    this.recycleView = recycleView;
  }

  /**
   * The implementation must store the value in mAdapter and mark the binding dirty; getAdapter
   * only reads the field.
   */
  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    // Null until setAdapter has been called.
    return mAdapter;
  }

  /**
   * The implementation must store the value in mVm; getVm returns whatever was stored last,
   * including null.
   */
  public abstract void setVm(@Nullable welderex.hub.IndexViewModel vm);

  @Nullable
  public welderex.hub.IndexViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentIndexV5MarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndexV5MarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentIndexV5MarksBinding>inflateInternal(inflater, R.layout.fragment_index_v5_marks, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIndexV5MarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndexV5MarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root comes back unattached.
    return ViewDataBinding.<FragmentIndexV5MarksBinding>inflateInternal(inflater, R.layout.fragment_index_v5_marks, null, false, component);
  }

  public static FragmentIndexV5MarksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIndexV5MarksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_index_v5_marks.
    return (FragmentIndexV5MarksBinding)bind(component, view, R.layout.fragment_index_v5_marks);
  }
}
