/*
 * Gives typed access to the single RecyclerView in item_layout_translation_pager, with inflate and
 * bind entry points for that layout. The subclass sets the field once through the protected
 * constructor; inflate overloads without a component argument add DataBindingUtil's default
 * component and forward to the deprecated forms, which pass the layout id to the ViewDataBinding
 * base.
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
 * Binding for item_layout_translation_pager.
 */
public abstract class ItemLayoutTranslationPagerBinding extends ViewDataBinding {
  /**
   * Non-null and final, so code can set its adapter and layout manager right after inflate or
   * bind.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  protected ItemLayoutTranslationPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
  }

  @NonNull
  public static ItemLayoutTranslationPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutTranslationPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root lends layout params without receiving the view.
    return ViewDataBinding.<ItemLayoutTranslationPagerBinding>inflateInternal(inflater, R.layout.item_layout_translation_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutTranslationPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutTranslationPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root stays detached until the caller adds it somewhere.
    return ViewDataBinding.<ItemLayoutTranslationPagerBinding>inflateInternal(inflater, R.layout.item_layout_translation_pager, null, false, component);
  }

  public static ItemLayoutTranslationPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutTranslationPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from item_layout_translation_pager yields a binding this cast accepts.
    return (ItemLayoutTranslationPagerBinding)bind(component, view, R.layout.item_layout_translation_pager);
  }
}
