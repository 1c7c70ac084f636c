/*
 * Declares the binding for R.layout.fragment_sign_daily. An AppCompatButton, a FrameLayout
 * container and a TextView are final fields, set once by the constructor from views a subclass
 * supplies. A FuluContentViewModel is the single bindable variable, with a getter and an abstract
 * setter. The static factories inflate or bind the layout, and those without a component argument
 * use DataBindingUtil.getDefaultComponent().
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.FuluContentViewModel;

public abstract class FragmentSignDailyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCheckinNow;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final TextView tvLoading;

  /**
   * Set only through setVm, so a subclass decides whether a new value marks the binding dirty.
   */
  @Bindable
  protected FuluContentViewModel mVm;

  /**
   * The view parameters follow the field names in alphabetical order, and a subclass must pass
   * them in that order.
   */
  public FragmentSignDailyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCheckinNow, FrameLayout flFragmentContainer, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckinNow = btnCheckinNow;
    this.flFragmentContainer = flFragmentContainer;
    this.tvLoading = tvLoading;
  }

  @Nullable
  public FuluContentViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable FuluContentViewModel vm);

  @NonNull
  public static FragmentSignDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Following LayoutInflater, attachToRoot true adds the layout to root, while false uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, with the layout id fixed to this
    // layout.
    return ViewDataBinding.<FragmentSignDailyBinding>inflateInternal(inflater, R.layout.fragment_sign_daily, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSignDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentSignDailyBinding>inflateInternal(inflater, R.layout.fragment_sign_daily, null, false, component);
  }

  public static FragmentSignDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignDailyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding to this layout's binding type.
    return (FragmentSignDailyBinding)bind(component, view, R.layout.fragment_sign_daily);
  }
}
