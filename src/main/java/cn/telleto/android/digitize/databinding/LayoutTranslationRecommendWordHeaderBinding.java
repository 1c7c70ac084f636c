/*
 * Gives a typed binding for layout_translation_recommend_word_header and exposes its two TextViews
 * as final fields, so callers reach them without looking up ids. The static inflate overloads
 * build the layout, and bind wraps an existing view. The short forms supply DataBindingUtil's
 * default component and forward to the long forms, which pass the layout id to ViewDataBinding.
 * The concrete subclass resolves both views from its slot array and hands them to the protected
 * constructor in a fixed order.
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
 * Binding for layout_translation_recommend_word_header.
 */
public abstract class LayoutTranslationRecommendWordHeaderBinding extends ViewDataBinding {
  /**
   * View with id tv_hot_word_header, taken from slot 1 by the subclass.
   */
  @NonNull
  public final android.widget.TextView tvHotWordHeader;

  /**
   * View with id tv_hot_word_number, taken from slot 2 by the subclass.
   */
  @NonNull
  public final android.widget.TextView tvHotWordNumber;

  /**
   * Stores the views exactly as given; the argument order must match the slot order the subclass
   * uses when casting.
   */
  protected LayoutTranslationRecommendWordHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvHotWordHeader, android.widget.TextView tvHotWordNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHotWordHeader = tvHotWordHeader;
    this.tvHotWordNumber = tvHotWordNumber;
  }

  @NonNull
  public static LayoutTranslationRecommendWordHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTranslationRecommendWordHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here is what makes the inflated tree match the two TextView fields.
    return ViewDataBinding.<LayoutTranslationRecommendWordHeaderBinding>inflateInternal(inflater, R.layout.layout_translation_recommend_word_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTranslationRecommendWordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTranslationRecommendWordHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give back a detached root that the caller must attach.
    return ViewDataBinding.<LayoutTranslationRecommendWordHeaderBinding>inflateInternal(inflater, R.layout.layout_translation_recommend_word_header, null, false, component);
  }

  public static LayoutTranslationRecommendWordHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTranslationRecommendWordHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_translation_recommend_word_header.
    return (LayoutTranslationRecommendWordHeaderBinding)bind(component, view, R.layout.layout_translation_recommend_word_header);
  }
}
