/*
 * Exposes nine child views of item_layout_purchase_options as public final fields, plus the usual
 * inflate and bind entry points for that layout. A subclass fills every field once through the
 * protected constructor, so callers can read the views right after inflate or bind with no
 * findViewById lookup. Overloads without a component argument supply DataBindingUtil's default
 * component and forward to the deprecated ones, which pass the layout id to the ViewDataBinding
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
 * Binding for item_layout_purchase_options.
 */
public abstract class ItemLayoutPurchaseOptionsBinding extends ViewDataBinding {
  /**
   * A TextView, as is the right-hand subscript field, so text setters apply to both without a
   * cast.
   */
  @NonNull
  public final android.widget.TextView ivPurchaseSubscriptLeft;

  @NonNull
  public final android.widget.TextView ivPurchaseSubscriptRight;

  /**
   * The only container among these fields; all the others are TextViews.
   */
  @NonNull
  public final android.widget.RelativeLayout rlPurchaseView;

  @NonNull
  public final android.widget.TextView tvPurchaseName;

  @NonNull
  public final android.widget.TextView tvPurchaseOriginalPrice;

  @NonNull
  public final android.widget.TextView tvPurchasePrice;

  @NonNull
  public final android.widget.TextView tvPurchasePriceInfo;

  @NonNull
  public final android.widget.TextView tvPurchasePriceUnitLeft;

  @NonNull
  public final android.widget.TextView tvPurchasePriceUnitRight;

  /**
   * Each parameter is stored in the field of the same name; the subclass must pass its slots in
   * exactly this order, or views land in the wrong fields.
   */
  protected ItemLayoutPurchaseOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ivPurchaseSubscriptLeft, android.widget.TextView ivPurchaseSubscriptRight, android.widget.RelativeLayout rlPurchaseView, android.widget.TextView tvPurchaseName, android.widget.TextView tvPurchaseOriginalPrice, android.widget.TextView tvPurchasePrice, android.widget.TextView tvPurchasePriceInfo, android.widget.TextView tvPurchasePriceUnitLeft, android.widget.TextView tvPurchasePriceUnitRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPurchaseSubscriptLeft = ivPurchaseSubscriptLeft;
    this.ivPurchaseSubscriptRight = ivPurchaseSubscriptRight;
    this.rlPurchaseView = rlPurchaseView;
    this.tvPurchaseName = tvPurchaseName;
    this.tvPurchaseOriginalPrice = tvPurchaseOriginalPrice;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvPurchasePriceInfo = tvPurchasePriceInfo;
    this.tvPurchasePriceUnitLeft = tvPurchasePriceUnitLeft;
    this.tvPurchasePriceUnitRight = tvPurchasePriceUnitRight;
  }

  @NonNull
  public static ItemLayoutPurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutPurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and does not receive the inflated
    // view.
    return ViewDataBinding.<ItemLayoutPurchaseOptionsBinding>inflateInternal(inflater, R.layout.item_layout_purchase_options, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutPurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutPurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLayoutPurchaseOptionsBinding>inflateInternal(inflater, R.layout.item_layout_purchase_options, null, false, component);
  }

  public static ItemLayoutPurchaseOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutPurchaseOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view came from item_layout_purchase_options; for any other layout it
    // can throw ClassCastException.
    return (ItemLayoutPurchaseOptionsBinding)bind(component, view, R.layout.item_layout_purchase_options);
  }
}
