/*
 * Holds the nine views of activity_pad_word_discrimination and the view model in mVm. The views
 * include the two content frames, llMainLeft inside llMainRoot, the toolbar title and subtitle
 * TextViews, and the ivBack, ivFuluDetail and ivFuluShare images. Views are fixed in the
 * constructor, while the view model arrives later through setVm; getVm only reads mVm, so it stays
 * null until then. Every inflate path funnels into inflateInternal and every bind path into
 * ViewDataBinding.bind, using DataBindingUtil's default component when the caller gives none.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.FuluContentViewModel;

/**
 * Abstract binding for activity_pad_word_discrimination with a FuluContentViewModel variable.
 * inflate and bind return the concrete subclass, which assigns the views.
 */
public abstract class ActivityPadWordDiscriminationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMainLeftContent;

  @NonNull
  public final FrameLayout flMainRightContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFuluDetail;

  @NonNull
  public final ImageView ivFuluShare;

  @NonNull
  public final LinearLayout llMainLeft;

  @NonNull
  public final ConstraintLayout llMainRoot;

  @NonNull
  public final TextView tvToolbarSubTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @Bindable
  protected FuluContentViewModel mVm;

  /**
   * Public so that the subclass can pass in the views it maps; _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  public ActivityPadWordDiscriminationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flMainLeftContent, FrameLayout flMainRightContent,
      ImageView ivBack, ImageView ivFuluDetail, ImageView ivFuluShare, LinearLayout llMainLeft,
      ConstraintLayout llMainRoot, TextView tvToolbarSubTitle, TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMainLeftContent = flMainLeftContent;
    this.flMainRightContent = flMainRightContent;
    this.ivBack = ivBack;
    this.ivFuluDetail = ivFuluDetail;
    this.ivFuluShare = ivFuluShare;
    this.llMainLeft = llMainLeft;
    this.llMainRoot = llMainRoot;
    this.tvToolbarSubTitle = tvToolbarSubTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  public abstract void setVm(@Nullable FuluContentViewModel vm);

  @Nullable
  public FuluContentViewModel getVm() {
    return mVm;
  }

  /**
   * Resolves to the inflate(inflater, component) overload, because the default component fits its
   * Object parameter; the result is not attached to any parent.
   */
  @NonNull
  public static ActivityPadWordDiscriminationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the parent for inflation and, when attachToRoot is true, the container the
   * inflated view is attached to.
   */
  @NonNull
  public static ActivityPadWordDiscriminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPadWordDiscriminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPadWordDiscriminationBinding>inflateInternal(inflater, R.layout.activity_pad_word_discrimination, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPadWordDiscriminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPadWordDiscriminationBinding>inflateInternal(inflater, R.layout.activity_pad_word_discrimination, null, false, component);
  }

  public static ActivityPadWordDiscriminationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes that ViewDataBinding.bind returns a binding of this type for the
   * activity_pad_word_discrimination layout id.
   */
  @Deprecated
  public static ActivityPadWordDiscriminationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPadWordDiscriminationBinding)bind(component, view, R.layout.activity_pad_word_discrimination);
  }
}
