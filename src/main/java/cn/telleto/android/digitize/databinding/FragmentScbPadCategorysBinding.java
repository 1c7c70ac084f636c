/*
 * Declares the typed binding for the fragment_scb_pad_categorys layout, with one tab view field,
 * three bindable variables and static factories that inflate or bind that layout. Callers get an
 * instance through inflate or bind, then push values in through the abstract setters, which a
 * subclass implements. The getters hand back whatever the setters last stored. The inflate and
 * bind overloads without a component argument forward to the ones that take one, passing
 * DataBindingUtil's default component.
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
 * Binding for fragment_scb_pad_categorys. The layout's variables hold the closest type in the
 * build until their own class joins it: vm is a welderex.hub.CollectionPadViewModel; click is a
 * cn.telleto.android.digitize.module.pad.CollectionScbListPadFragment.BindingHandler; adapter is a
 * welderex.hub.FragmentListPagerAdapter.
 */
public abstract class FragmentScbPadCategorysBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned, so it refers to the same tab view for
   * the whole life of the binding.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabScbPad;

  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  @Bindable
  protected java.lang.Object mClick;

  @Bindable
  protected java.lang.Object mVm;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding; the tab view is supplied by the
   * subclass, which reads it out of its slot array.
   */
  protected FragmentScbPadCategorysBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout tabScbPad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabScbPad = tabScbPad;
  }

  /**
   * Implementations store the value in mAdapter, which getAdapter then returns; null is accepted.
   */
  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  /**
   * Typed as Object, so any value is accepted and stored for getClick.
   */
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
  public static FragmentScbPadCategorysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScbPadCategorysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no effect, as with LayoutInflater.
    return ViewDataBinding.<FragmentScbPadCategorysBinding>inflateInternal(inflater, R.layout.fragment_scb_pad_categorys, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScbPadCategorysBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with no parent and attachToRoot false, so the root
    // view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScbPadCategorysBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentScbPadCategorysBinding>inflateInternal(inflater, R.layout.fragment_scb_pad_categorys, null, false, component);
  }

  public static FragmentScbPadCategorysBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScbPadCategorysBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on an existing view and casts the result to this
    // type.
    return (FragmentScbPadCategorysBinding)bind(component, view, R.layout.fragment_scb_pad_categorys);
  }
}
