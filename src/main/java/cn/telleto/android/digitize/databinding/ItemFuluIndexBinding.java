/*
 * Declares the bindable auth and fulu variables of the item_fulu_index layout and the static
 * methods that inflate or bind it. It exposes no view fields; the concrete subclass supplies the
 * setters and binds an included layout. Each getter returns whatever its setter last stored.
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

import cn.telleto.android.digitize.pojo.FuluIndexInfo;
import cn.telleto.android.digitize.wys_modern_russian.R;

public abstract class ItemFuluIndexBinding extends ViewDataBinding {
  /**
   * No views are passed in, because this layout's content comes from an included layout that the
   * subclass binds.
   */
  public ItemFuluIndexBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAuth(@Nullable Boolean auth);

  @Nullable
  public Boolean getAuth() {
    return mAuth;
  }

  public abstract void setFulu(@Nullable FuluIndexInfo fulu);

  @Nullable
  public FuluIndexInfo getFulu() {
    return mFulu;
  }

  @Bindable
  protected Boolean mAuth;

  @Bindable
  protected FuluIndexInfo mFulu;

  /**
   * Overloads without a component fall back to DataBindingUtil's default component and delegate to
   * the deprecated variants, which inflate R.layout.item_fulu_index.
   */
  @NonNull
  public static ItemFuluIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFuluIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFuluIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFuluIndexBinding>inflateInternal(inflater, R.layout.item_fulu_index, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFuluIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFuluIndexBinding>inflateInternal(inflater, R.layout.item_fulu_index, null, false, component);
  }

  /**
   * Wraps a view of R.layout.item_fulu_index that is already inflated, rather than inflating a new
   * one.
   */
  public static ItemFuluIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFuluIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFuluIndexBinding) ViewDataBinding.<ItemFuluIndexBinding>bind(component, view, R.layout.item_fulu_index);
  }
}
