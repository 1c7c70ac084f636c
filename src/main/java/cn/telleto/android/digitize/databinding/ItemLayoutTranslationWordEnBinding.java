/*
 * Holds seven child views of item_layout_translation_word_en in public final fields and supplies
 * inflate and bind entry points for that layout. The subclass assigns each field once through the
 * protected constructor, so the views can be read straight after inflate or bind. Overloads
 * without a component argument pass DataBindingUtil's default component on to the deprecated
 * forms, which hand the layout id to the ViewDataBinding base.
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
 * Binding for item_layout_translation_word_en.
 */
public abstract class ItemLayoutTranslationWordEnBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods apply unless the caller casts.
   */
  @NonNull
  public final android.view.View contentItemView;

  /**
   * The only LinearLayout field; the remaining five are TextViews.
   */
  @NonNull
  public final android.widget.LinearLayout llParentWord;

  @NonNull
  public final android.widget.TextView tvParentWord;

  @NonNull
  public final android.widget.TextView tvWordDef;

  @NonNull
  public final android.widget.TextView tvWordDefSub;

  @NonNull
  public final android.widget.TextView tvWordKey;

  @NonNull
  public final android.widget.TextView tvWordPos;

  /**
   * Assignment follows the parameter list, and the subclass must pass its slots in that same order
   * or views end up in the wrong fields.
   */
  protected ItemLayoutTranslationWordEnBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View contentItemView, android.widget.LinearLayout llParentWord, android.widget.TextView tvParentWord, android.widget.TextView tvWordDef, android.widget.TextView tvWordDefSub, android.widget.TextView tvWordKey, android.widget.TextView tvWordPos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentItemView = contentItemView;
    this.llParentWord = llParentWord;
    this.tvParentWord = tvParentWord;
    this.tvWordDef = tvWordDef;
    this.tvWordDefSub = tvWordDefSub;
    this.tvWordKey = tvWordKey;
    this.tvWordPos = tvWordPos;
  }

  @NonNull
  public static ItemLayoutTranslationWordEnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutTranslationWordEnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies layout params only.
    return ViewDataBinding.<ItemLayoutTranslationWordEnBinding>inflateInternal(inflater, R.layout.item_layout_translation_word_en, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutTranslationWordEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutTranslationWordEnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the inflated root gets no layout params from a parent.
    return ViewDataBinding.<ItemLayoutTranslationWordEnBinding>inflateInternal(inflater, R.layout.item_layout_translation_word_en, null, false, component);
  }

  public static ItemLayoutTranslationWordEnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutTranslationWordEnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_layout_translation_word_en.
    return (ItemLayoutTranslationWordEnBinding)bind(component, view, R.layout.item_layout_translation_word_en);
  }
}
