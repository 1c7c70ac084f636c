/*
 * Provides the typed handle for item_fulu_ckxx_layout. It exposes an image and four AppCompat text
 * views and keeps two layout variables: auth as a boxed Boolean and info as a FuluCkxxInfo. The
 * constructor fixes the view fields, and the getters return whatever the subclass's setAuth and
 * setInfo last stored. The static inflate and bind overloads create or wrap the layout through
 * ViewDataBinding with this layout's id.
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
 * Binding for item_fulu_ckxx_layout.
 */
public abstract class ItemFuluCkxxLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor, together with the four text views below.
   */
  @NonNull
  public final android.widget.ImageView ivPoint;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDefine;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvKey;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSymbol;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVariant;

  /**
   * Boxed, so it has three states: null until setAuth runs, then true or false. Code that unboxes
   * it must handle null.
   */
  @Bindable
  protected java.lang.Boolean mAuth;

  /**
   * Null until setInfo runs; getInfo returns the stored object unchanged.
   */
  @Bindable
  protected cn.telleto.android.digitize.pojo.FuluCkxxInfo mInfo;

  /**
   * The four text views share one type, so their position in the argument list is the only thing
   * keeping define, key, symbol and variant apart.
   */
  protected ItemFuluCkxxLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPoint, androidx.appcompat.widget.AppCompatTextView tvDefine, androidx.appcompat.widget.AppCompatTextView tvKey, androidx.appcompat.widget.AppCompatTextView tvSymbol, androidx.appcompat.widget.AppCompatTextView tvVariant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoint = ivPoint;
    this.tvDefine = tvDefine;
    this.tvKey = tvKey;
    this.tvSymbol = tvSymbol;
    this.tvVariant = tvVariant;
  }

  public abstract void setAuth(@Nullable java.lang.Boolean auth);

  @Nullable
  public java.lang.Boolean getAuth() {
    return mAuth;
  }

  public abstract void setInfo(@Nullable cn.telleto.android.digitize.pojo.FuluCkxxInfo info);

  @Nullable
  public cn.telleto.android.digitize.pojo.FuluCkxxInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemFuluCkxxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFuluCkxxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, its layout parameters apply to the new view; with attachToRoot false,
    // the view is not added to root.
    return ViewDataBinding.<ItemFuluCkxxLayoutBinding>inflateInternal(inflater, R.layout.item_fulu_ckxx_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFuluCkxxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFuluCkxxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so a detached root is returned.
    return ViewDataBinding.<ItemFuluCkxxLayoutBinding>inflateInternal(inflater, R.layout.item_fulu_ckxx_layout, null, false, component);
  }

  public static ItemFuluCkxxLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFuluCkxxLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout, such as a row that is already inflated.
    return (ItemFuluCkxxLayoutBinding)bind(component, view, R.layout.item_fulu_ckxx_layout);
  }
}
