/*
 * Gives typed access to the translation layout: a tab strip, a view pager, two text views, an
 * audio play view and a copy icon, with no bindable variables. Callers get an instance from the
 * static inflate or bind methods, which all go to ViewDataBinding with
 * R.layout.fragment_translation and use the default binding component when none is given. Every
 * view field is final and set once by the constructor.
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
 * Binding for fragment_translation.
 */
public abstract class FragmentTranslationBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.TextView tvRecommendAi;

  @NonNull
  public final android.widget.TextView tvTranslateResult;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * A custom view type from the app's widget package, stored as is.
   */
  @NonNull
  public final com.welderex.widget.AppAudioPlayView ivSentenceTts;

  @NonNull
  public final android.widget.ImageView ivSentenceCopy;

  /**
   * The six views must arrive in this order; the subclass casts them from slots 1 to 6 in the same
   * sequence.
   */
  protected FragmentTranslationBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout tabLayout, android.widget.TextView tvRecommendAi, android.widget.TextView tvTranslateResult, androidx.viewpager2.widget.ViewPager2 viewPager, com.welderex.widget.AppAudioPlayView ivSentenceTts, android.widget.ImageView ivSentenceCopy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tvRecommendAi = tvRecommendAi;
    this.tvTranslateResult = tvTranslateResult;
    this.viewPager = viewPager;
    this.ivSentenceTts = ivSentenceTts;
    this.ivSentenceCopy = ivSentenceCopy;
  }

  /**
   * With attachToRoot true the view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTranslationBinding>inflateInternal(inflater, R.layout.fragment_translation, root, attachToRoot, component);
  }

  /**
   * No parent: inflates without attaching.
   */
  @NonNull
  public static FragmentTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTranslationBinding>inflateInternal(inflater, R.layout.fragment_translation, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating one.
   */
  public static FragmentTranslationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTranslationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTranslationBinding)bind(component, view, R.layout.fragment_translation);
  }
}
