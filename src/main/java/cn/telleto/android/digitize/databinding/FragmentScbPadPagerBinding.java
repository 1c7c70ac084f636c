/*
 * Declares the typed binding for fragment_scb_pad_pager, which exposes no views as fields and has
 * two bindable variables, click and vm, both typed as Object. Instances come from the static
 * inflate and bind methods. Values go in through the abstract setters, which a subclass
 * implements, and come back out unchanged through the getters. The overloads without a component
 * use DataBindingUtil's default component.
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
 * Binding for fragment_scb_pad_pager. The layout's variables hold the closest type in the build
 * until their own class joins it: vm is a welderex.hub.CollectionPadViewModel; click is a
 * cn.telleto.android.digitize.module.pad.CollectionScbTabPadFragment.BindingHandler.
 */
public abstract class FragmentScbPadPagerBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.Object mClick;

  @Bindable
  protected java.lang.Object mVm;

  /**
   * No view fields are passed, unlike bindings whose layouts give views ids; the local field count
   * goes straight to ViewDataBinding.
   */
  protected FragmentScbPadPagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Any value is accepted; the implementation keeps it in mClick, which getClick returns.
   */
  public abstract void setClick(@Nullable java.lang.Object click);

  @Nullable
  public java.lang.Object getClick() {
    return mClick;
  }

  /**
   * Also typed as Object; the implementation keeps the value in mVm for getVm.
   */
  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentScbPadPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScbPadPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no effect, as with LayoutInflater.
    return ViewDataBinding.<FragmentScbPadPagerBinding>inflateInternal(inflater, R.layout.fragment_scb_pad_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScbPadPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScbPadPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the root view to a
    // parent itself.
    return ViewDataBinding.<FragmentScbPadPagerBinding>inflateInternal(inflater, R.layout.fragment_scb_pad_pager, null, false, component);
  }

  public static FragmentScbPadPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScbPadPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for fragment_scb_pad_pager on an existing view and casts it to this
    // type.
    return (FragmentScbPadPagerBinding)bind(component, view, R.layout.fragment_scb_pad_pager);
  }
}
