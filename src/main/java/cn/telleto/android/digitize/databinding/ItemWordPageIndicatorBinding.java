/*
 * Gives typed access to item_word_page_indicator's divider view, divider image and indicator text.
 * It also supplies the inflate and bind entry points. The three view handles are final and set
 * once by the constructor, which ItemWordPageIndicatorBindingImpl calls with the views it found by
 * id. The short inflate and bind overloads add DataBindingUtil's default component and forward to
 * the deprecated ones. Those delegate to ViewDataBinding with the layout id.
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
 * Binding for item_word_page_indicator.
 */
public abstract class ItemWordPageIndicatorBinding extends ViewDataBinding {
  /**
   * Plain View handle for the divider; the impl fills it from slot 1.
   */
  @NonNull
  public final android.view.View divider;

  /**
   * Image handle for the word/phrase divider, filled from slot 2.
   */
  @NonNull
  public final android.widget.ImageView ivWordPhraseDivider;

  /**
   * Text handle for the indicator, filled from slot 3; callers write its text directly since the
   * binding has no variable for it.
   */
  @NonNull
  public final android.widget.TextView tvIndicator;

  /**
   * The view arguments arrive in slot order 1, 2, 3, and each is stored once.
   */
  protected ItemWordPageIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View divider, android.widget.ImageView ivWordPhraseDivider, android.widget.TextView tvIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivWordPhraseDivider = ivWordPhraseDivider;
    this.tvIndicator = tvIndicator;
  }

  @NonNull
  public static ItemWordPageIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordPageIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemWordPageIndicatorBinding>inflateInternal(inflater, R.layout.item_word_page_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWordPageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordPageIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so nothing is attached and no parent layout parameters apply.
    return ViewDataBinding.<ItemWordPageIndicatorBinding>inflateInternal(inflater, R.layout.item_word_page_indicator, null, false, component);
  }

  public static ItemWordPageIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWordPageIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from item_word_page_indicator.
    return (ItemWordPageIndicatorBinding)bind(component, view, R.layout.item_word_page_indicator);
  }
}
