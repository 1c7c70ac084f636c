/*
 * Typed entry point to fragment_class_detail. It holds the one bound view shown to callers,
 * btnJoinClassConfirm, and two untyped variables, data and uinfo. The concrete subclass implements
 * their setters so that setting either one records the value and requests a rebind. The inflate
 * overloads fill in the default component before calling inflateInternal with
 * R.layout.fragment_class_detail. The bind overloads cast the result of ViewDataBinding.bind for
 * an existing view.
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
 * Binding for fragment_class_detail.
 */
public abstract class FragmentClassDetailBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped bindings; the concrete subclass passes the view
   * mapped to R.id.btn_join_class_confirm.
   */
  @NonNull
  public final android.widget.TextView btnJoinClassConfirm;

  /**
   * Typed as Object, so any value is accepted, but the concrete subclass renders it only when it
   * is a GroupInfo.
   */
  @Bindable
  protected java.lang.Object mData;

  /**
   * Also a plain Object; only a UInfo value produces the teacher line in the concrete subclass.
   */
  @Bindable
  protected java.lang.Object mUinfo;

  protected FragmentClassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnJoinClassConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJoinClassConfirm = btnJoinClassConfirm;
  }

  /**
   * Abstract so the subclass can also mark the binding dirty and notify observers when the value
   * changes.
   */
  public abstract void setData(@Nullable java.lang.Object data);

  @Nullable
  public java.lang.Object getData() {
    // Returns the last value stored by setData, or null before any call.
    return mData;
  }

  public abstract void setUinfo(@Nullable java.lang.Object uinfo);

  @Nullable
  public java.lang.Object getUinfo() {
    return mUinfo;
  }

  @NonNull
  public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent and the attach flag go straight to inflateInternal with this layout's id.
    return ViewDataBinding.<FragmentClassDetailBinding>inflateInternal(inflater, R.layout.fragment_class_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is returned unattached.
    return ViewDataBinding.<FragmentClassDetailBinding>inflateInternal(inflater, R.layout.fragment_class_detail, null, false, component);
  }

  public static FragmentClassDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClassDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from fragment_class_detail.
    return (FragmentClassDetailBinding)bind(component, view, R.layout.fragment_class_detail);
  }
}
