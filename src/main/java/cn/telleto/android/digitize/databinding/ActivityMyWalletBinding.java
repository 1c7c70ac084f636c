/*
 * Abstract data-binding base for activity_my_wallet with two variables, click and vm, both held as
 * Object, and no views exposed as fields. Each variable has an abstract setter for the Impl
 * subclass to implement and a getter that returns the protected field as stored. The static
 * factories supply the default component when none is given. They pass the activity_my_wallet
 * layout id to ViewDataBinding for inflating or binding.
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
 * Binding for activity_my_wallet. The layout's variables hold the closest type in the build until
 * their own class joins it: vm is a welderex.hub.UserVipViewModel; click is a
 * cn.telleto.android.digitize.module.purchase.ui.MyWalletActivity.BindingHandler.
 */
public abstract class ActivityMyWalletBinding extends ViewDataBinding {
  /**
   * Holds what was last passed to setClick; null until then.
   */
  @Bindable
  protected java.lang.Object mClick;

  /**
   * Holds what was last passed to setVm; null until then.
   */
  @Bindable
  protected java.lang.Object mVm;

  /**
   * The Impl subclass passes 0 observed fields.
   */
  protected ActivityMyWalletBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The Impl stores the value, sets a dirty bit, notifies listeners and requests a rebind.
   */
  public abstract void setClick(@Nullable java.lang.Object click);

  @Nullable
  public java.lang.Object getClick() {
    // Returned as Object, so callers cast it to the type they expect.
    return mClick;
  }

  /**
   * Implemented like setClick, but reports a different property id.
   */
  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and receives the view only when attachToRoot is true.
    return ViewDataBinding.<ActivityMyWalletBinding>inflateInternal(inflater, R.layout.activity_my_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so it stays detached.
    return ViewDataBinding.<ActivityMyWalletBinding>inflateInternal(inflater, R.layout.activity_my_wallet, null, false, component);
  }

  public static ActivityMyWalletBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for views inflated from activity_my_wallet.
    return (ActivityMyWalletBinding)bind(component, view, R.layout.activity_my_wallet);
  }
}
