/*
 * Abstract data binding for fragment_layout_vip_member. It exposes twenty-nine views as public
 * final fields, plus two bindable variables: a RecyclerView adapter and a UserVipViewModel. The
 * views arrive once through the constructor. The variables are read through plain getters and
 * written only through abstract setters that a subclass implements. The static inflate and bind
 * methods pass R.layout.fragment_layout_vip_member to ViewDataBinding and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Binding for fragment_layout_vip_member.
 */
public abstract class FragmentLayoutVipMemberBinding extends ViewDataBinding {
  /**
   * Every view field is public, final and NonNull and is assigned once in the constructor, so
   * callers can use them without null checks once the binding exists.
   */
  @NonNull
  public final android.widget.ImageView bgMemberShipPrompt;

  @NonNull
  public final android.widget.RelativeLayout contentLimitTimePrompt;

  /**
   * Typed as AppMemberServicePolicyView, so that class's own methods are reachable without a cast.
   */
  @NonNull
  public final com.welderex.policy.ui.AppMemberServicePolicyView contentMemberServicePolicy;

  @NonNull
  public final android.widget.ImageView icHomeMenu;

  @NonNull
  public final android.widget.ImageView icMemberShipPrompt;

  @NonNull
  public final android.widget.ImageView ivMemberShipVip;

  @NonNull
  public final android.widget.ImageView ivPayTypeArrow;

  @NonNull
  public final android.widget.FrameLayout ivPurchasePromotionContainer;

  @NonNull
  public final android.widget.ImageView ivSelectPayType;

  @NonNull
  public final android.widget.ImageView ivUserIcon;

  @NonNull
  public final android.widget.ImageView ivUserIconBg;

  @NonNull
  public final android.widget.ImageView ivVipLogo;

  @NonNull
  public final android.widget.FrameLayout llMemberRight;

  @NonNull
  public final android.widget.LinearLayout llPayContent;

  @NonNull
  public final android.widget.LinearLayout llSelectPayType;

  /**
   * Typed as RecyclerViewAtViewPager2, so code that needs that class's own methods can call them
   * without a cast.
   */
  @NonNull
  public final cn.telleto.android.digitize.widgets.RecyclerViewAtViewPager2 purchaseOptionsRecycleView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View rlAccountInfo;

  @NonNull
  public final android.widget.TextView tvBroadcast;

  @NonNull
  public final android.widget.TextView tvCopyrightTitle;

  @NonNull
  public final android.widget.TextView tvLimitTimePrompt;

  @NonNull
  public final android.widget.TextView tvMemberServerPrivacy;

  @NonNull
  public final android.widget.TextView tvMemberShipTitle;

  @NonNull
  public final android.widget.TextView tvMemberTitle;

  @NonNull
  public final android.widget.TextView tvPurchaseCommit;

  @NonNull
  public final android.widget.TextView tvSelectPayType;

  @NonNull
  public final android.widget.TextView tvUserGrade;

  @NonNull
  public final android.widget.TextView tvUserMemberShipBenefitsInfo;

  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final android.widget.TextView tvUserVipDeadline;

  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  /**
   * Same pattern as mAdapter: null until setVm stores a view model.
   */
  @Bindable
  protected welderex.hub.UserVipViewModel mVm;

  /**
   * The twenty-nine views follow the three base arguments, sorted by field name. There are nine
   * ImageView and twelve TextView parameters, so a subclass that passes two same-typed slots in
   * swapped order compiles and runs without error but fills the wrong fields.
   */
  protected FragmentLayoutVipMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bgMemberShipPrompt, android.widget.RelativeLayout contentLimitTimePrompt, com.welderex.policy.ui.AppMemberServicePolicyView contentMemberServicePolicy, android.widget.ImageView icHomeMenu, android.widget.ImageView icMemberShipPrompt, android.widget.ImageView ivMemberShipVip, android.widget.ImageView ivPayTypeArrow, android.widget.FrameLayout ivPurchasePromotionContainer, android.widget.ImageView ivSelectPayType, android.widget.ImageView ivUserIcon, android.widget.ImageView ivUserIconBg, android.widget.ImageView ivVipLogo, android.widget.FrameLayout llMemberRight, android.widget.LinearLayout llPayContent, android.widget.LinearLayout llSelectPayType, cn.telleto.android.digitize.widgets.RecyclerViewAtViewPager2 purchaseOptionsRecycleView, android.view.View rlAccountInfo, android.widget.TextView tvBroadcast, android.widget.TextView tvCopyrightTitle, android.widget.TextView tvLimitTimePrompt, android.widget.TextView tvMemberServerPrivacy, android.widget.TextView tvMemberShipTitle, android.widget.TextView tvMemberTitle, android.widget.TextView tvPurchaseCommit, android.widget.TextView tvSelectPayType, android.widget.TextView tvUserGrade, android.widget.TextView tvUserMemberShipBenefitsInfo, android.widget.TextView tvUserName, android.widget.TextView tvUserVipDeadline) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument into its final field; the fields cannot be reassigned
    // after construction.
    this.bgMemberShipPrompt = bgMemberShipPrompt;
    this.contentLimitTimePrompt = contentLimitTimePrompt;
    this.contentMemberServicePolicy = contentMemberServicePolicy;
    this.icHomeMenu = icHomeMenu;
    this.icMemberShipPrompt = icMemberShipPrompt;
    this.ivMemberShipVip = ivMemberShipVip;
    this.ivPayTypeArrow = ivPayTypeArrow;
    this.ivPurchasePromotionContainer = ivPurchasePromotionContainer;
    this.ivSelectPayType = ivSelectPayType;
    this.ivUserIcon = ivUserIcon;
    this.ivUserIconBg = ivUserIconBg;
    this.ivVipLogo = ivVipLogo;
    this.llMemberRight = llMemberRight;
    this.llPayContent = llPayContent;
    this.llSelectPayType = llSelectPayType;
    this.purchaseOptionsRecycleView = purchaseOptionsRecycleView;
    this.rlAccountInfo = rlAccountInfo;
    this.tvBroadcast = tvBroadcast;
    this.tvCopyrightTitle = tvCopyrightTitle;
    this.tvLimitTimePrompt = tvLimitTimePrompt;
    this.tvMemberServerPrivacy = tvMemberServerPrivacy;
    this.tvMemberShipTitle = tvMemberShipTitle;
    this.tvMemberTitle = tvMemberTitle;
    this.tvPurchaseCommit = tvPurchaseCommit;
    this.tvSelectPayType = tvSelectPayType;
    this.tvUserGrade = tvUserGrade;
    this.tvUserMemberShipBenefitsInfo = tvUserMemberShipBenefitsInfo;
    this.tvUserName = tvUserName;
    this.tvUserVipDeadline = tvUserVipDeadline;
  }

  /**
   * The implementation must store the value in mAdapter and request a rebind; getAdapter only
   * reads the field.
   */
  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    // Null until setAdapter has been called.
    return mAdapter;
  }

  /**
   * The implementation stores the value in mVm; passing null clears it.
   */
  public abstract void setVm(@Nullable welderex.hub.UserVipViewModel vm);

  @Nullable
  public welderex.hub.UserVipViewModel getVm() {
    // Returns the last stored view model, or null.
    return mVm;
  }

  @NonNull
  public static FragmentLayoutVipMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutVipMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentLayoutVipMemberBinding>inflateInternal(inflater, R.layout.fragment_layout_vip_member, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLayoutVipMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutVipMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is unattached.
    return ViewDataBinding.<FragmentLayoutVipMemberBinding>inflateInternal(inflater, R.layout.fragment_layout_vip_member, null, false, component);
  }

  public static FragmentLayoutVipMemberBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLayoutVipMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, and the cast holds only for a view inflated from
    // fragment_layout_vip_member.
    return (FragmentLayoutVipMemberBinding)bind(component, view, R.layout.fragment_layout_vip_member);
  }
}
