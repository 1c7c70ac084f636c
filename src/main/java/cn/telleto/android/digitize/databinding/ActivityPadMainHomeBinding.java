/*
 * Declares the data-binding type for activity_pad_main_home: eight view fields fixed at
 * construction, plus a PadMainHomeViewModel held in mVm. The view model is set through the
 * abstract setVm, which the subclass implements; getVm only reads mVm back, so it is null until
 * setVm runs. Every inflate and bind overload ends in ViewDataBinding with DataBindingUtil's
 * default component when the caller supplies none.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout;
import cn.telleto.android.digitize.wys_modern_russian.R;

import com.google.android.material.tabs.TabLayout;

import welderex.hub.PadMainHomeViewModel;

public abstract class ActivityPadMainHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMainLeftContent;

  @NonNull
  public final LinearLayout llMainLeft;

  @NonNull
  public final ConstraintLayout llMainRoot;

  @NonNull
  public final LinearLayout llWordbookContainer;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutContainer;

  @NonNull
  public final SegmentTabLayout tabMainLeft;

  @Bindable
  protected PadMainHomeViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass will register, and it is
   * passed to ViewDataBinding unchanged; the implementation passes 2.
   */
  public ActivityPadMainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flMainLeftContent, LinearLayout llMainLeft, ConstraintLayout llMainRoot,
      LinearLayout llWordbookContainer, FrameLayout tabContainer, TabLayout tabLayout,
      FrameLayout tabLayoutContainer, SegmentTabLayout tabMainLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMainLeftContent = flMainLeftContent;
    this.llMainLeft = llMainLeft;
    this.llMainRoot = llMainRoot;
    this.llWordbookContainer = llWordbookContainer;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.tabMainLeft = tabMainLeft;
  }

  public abstract void setVm(@Nullable PadMainHomeViewModel vm);

  @Nullable
  public PadMainHomeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityPadMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike the plain view bindings, no separate addView happens here: attaching to root is left to
   * inflateInternal.
   */
  @NonNull
  public static ActivityPadMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPadMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPadMainHomeBinding>inflateInternal(inflater, R.layout.activity_pad_main_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPadMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPadMainHomeBinding>inflateInternal(inflater, R.layout.activity_pad_main_home, null, false, component);
  }

  /**
   * view must come from activity_pad_main_home. The cast in the component overload assumes the
   * binding returned for that layout id is of this type.
   */
  public static ActivityPadMainHomeBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPadMainHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPadMainHomeBinding)bind(component, view, R.layout.activity_pad_main_home);
  }
}
