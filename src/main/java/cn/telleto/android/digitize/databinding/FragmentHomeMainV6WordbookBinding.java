/*
 * Declares the typed view holder for the wordbook home layout through twenty-one final fields.
 * Twenty of them are views, and includeHomeBanner is a nested LayoutHomeBannerBinding for an
 * included layout. Static bind and inflate overloads all resolve against
 * R.layout.fragment_home_main_v6_wordbook. Overloads without a component argument fetch the
 * default data-binding component and forward to the deprecated overloads, which call the
 * ViewDataBinding base helpers and cast the result to this type. A concrete subclass such as
 * FragmentHomeMainV6WordbookBindingImpl supplies every view through the constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.widgets.ObservableScrollView;
import cn.telleto.android.digitize.wys_modern_russian.R;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentHomeMainV6WordbookBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final FrameLayout flHeaderBg;

  /**
   * Typed as a plain View, so callers get only generic View operations on it.
   */
  @NonNull
  public final View guidelineHistory;

  @NonNull
  public final TextView hint1;

  @NonNull
  public final TextView hint2;

  @NonNull
  public final TextView hint3;

  @NonNull
  public final RecyclerView homeHistoryRecycleview;

  @NonNull
  public final ImageView icHomeLogo;

  @NonNull
  public final ImageView icHomeNotices;

  /**
   * A binding object, not a view: the included layout's views are reached through it. The subclass
   * registers it as a contained binding so its changes and rebinds are tied to this one.
   */
  @NonNull
  public final LayoutHomeBannerBinding includeHomeBanner;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivHomeCamera;

  @NonNull
  public final FrameLayout ivHomeFloatContainer;

  @NonNull
  public final ImageView ivHomeNoticesAlert;

  @NonNull
  public final ImageView ivHomeVoice;

  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final ObservableScrollView nsvHomeMainContent;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final LinearLayout tvSearchContent;

  /**
   * The parameter order must match the subclass's super call argument by argument. hint1 to hint3
   * share the TextView type and several parameters share ImageView or FrameLayout, so a swapped
   * argument would still compile but would bind the wrong view.
   */
  public FragmentHomeMainV6WordbookBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout, ConstraintLayout clSearch,
      ConstraintLayout clTopBar, FrameLayout flHeaderBg, View guidelineHistory, TextView hint1,
      TextView hint2, TextView hint3, RecyclerView homeHistoryRecycleview, ImageView icHomeLogo,
      ImageView icHomeNotices, LayoutHomeBannerBinding includeHomeBanner, ImageView ivDetail,
      ImageView ivHomeCamera, FrameLayout ivHomeFloatContainer, ImageView ivHomeNoticesAlert,
      ImageView ivHomeVoice, FrameLayout llContent, ObservableScrollView nsvHomeMainContent,
      Toolbar toolBar, LinearLayout tvSearchContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.clSearch = clSearch;
    this.clTopBar = clTopBar;
    this.flHeaderBg = flHeaderBg;
    this.guidelineHistory = guidelineHistory;
    this.hint1 = hint1;
    this.hint2 = hint2;
    this.hint3 = hint3;
    this.homeHistoryRecycleview = homeHistoryRecycleview;
    this.icHomeLogo = icHomeLogo;
    this.icHomeNotices = icHomeNotices;
    this.includeHomeBanner = includeHomeBanner;
    this.ivDetail = ivDetail;
    this.ivHomeCamera = ivHomeCamera;
    this.ivHomeFloatContainer = ivHomeFloatContainer;
    this.ivHomeNoticesAlert = ivHomeNoticesAlert;
    this.ivHomeVoice = ivHomeVoice;
    this.llContent = llContent;
    this.nsvHomeMainContent = nsvHomeMainContent;
    this.toolBar = toolBar;
    this.tvSearchContent = tvSearchContent;
  }

  /**
   * Binds an already inflated view with the default component, giving the same result as the
   * two-argument form when no custom component is set.
   */
  public static FragmentHomeMainV6WordbookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeMainV6WordbookBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding the base helper produces, and the cast narrows its
    // ViewDataBinding result to this type.
    return (FragmentHomeMainV6WordbookBinding)bind(component, view, R.layout.fragment_home_main_v6_wordbook);
  }

  @NonNull
  public static FragmentHomeMainV6WordbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeMainV6WordbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true the inflated view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeMainV6WordbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomeMainV6WordbookBinding)inflateInternal(inflater, R.layout.fragment_home_main_v6_wordbook, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeMainV6WordbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root detached, with no layout params
    // from a parent.
    return (FragmentHomeMainV6WordbookBinding)inflateInternal(inflater, R.layout.fragment_home_main_v6_wordbook, null, false, component);
  }
}
