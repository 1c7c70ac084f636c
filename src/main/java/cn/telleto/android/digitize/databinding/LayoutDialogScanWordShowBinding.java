/*
 * Abstract binding type for layout_dialog_scan_word_show. It holds the untyped click and vm
 * variables and the factory methods that create or attach an instance. The inflate overloads build
 * the view tree through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that
 * already exists. Overloads without a component argument fill in DataBindingUtil's default
 * component. Storing the variables is left to the concrete subclass, which writes mClick and mVm.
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
 * Binding for layout_dialog_scan_word_show.
 */
public abstract class LayoutDialogScanWordShowBinding extends ViewDataBinding {
  /**
   * The concrete setClick stores this value, and getClick returns it unchanged; it stays null
   * until a value is set.
   */
  @Bindable
  protected java.lang.Object mClick;

  /**
   * The concrete setVm stores this value, and getVm hands it back as stored.
   */
  @Bindable
  protected java.lang.Object mVm;

  protected LayoutDialogScanWordShowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static LayoutDialogScanWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogScanWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogScanWordShowBinding>inflateInternal(inflater, R.layout.layout_dialog_scan_word_show, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogScanWordShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogScanWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<LayoutDialogScanWordShowBinding>inflateInternal(inflater, R.layout.layout_dialog_scan_word_show, null, false, component);
  }

  public static LayoutDialogScanWordShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogScanWordShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to have been inflated from layout_dialog_scan_word_show, the layout id
    // passed here.
    return (LayoutDialogScanWordShowBinding)bind(component, view, R.layout.layout_dialog_scan_word_show);
  }
}
