// Stand-in for the data-binding class LessonIncludePayBinding of the maker's lesson module
// (not served by any registry): the lesson pay panel, the views the project reads.
package com.welderex.lib.lesson.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

/**
 * Keeps two container views and twelve text views, set once by the constructor; unlike a generated
 * data-binding class, it has no static inflate or bind method, so instances come only from
 * subclasses.
 */
public abstract class LessonIncludePayBinding extends ViewDataBinding {

    @NonNull
    public final View clPrice;

    @NonNull
    public final View clVipPrice;

    @NonNull
    public final TextView tvBuyNow;

    @NonNull
    public final TextView tvFreeTrialStudy;

    @NonNull
    public final TextView tvGoLogin;

    @NonNull
    public final TextView tvOldPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPricePrefix;

    @NonNull
    public final TextView tvPriceDesc;

    @NonNull
    public final TextView tvPurchaseDetails;

    @NonNull
    public final TextView tvVipBuy;

    @NonNull
    public final TextView tvVipPrice;

    @NonNull
    public final TextView tvVipPriceLabel;

    @NonNull
    public final TextView tvVipPurchaseDetails;

    protected LessonIncludePayBinding(Object bindingComponent, View root, int localFieldCount, View clPrice, View clVipPrice, TextView tvBuyNow, TextView tvFreeTrialStudy, TextView tvGoLogin, TextView tvOldPrice, TextView tvPrice, TextView tvPricePrefix, TextView tvPriceDesc, TextView tvPurchaseDetails, TextView tvVipBuy, TextView tvVipPrice, TextView tvVipPriceLabel, TextView tvVipPurchaseDetails) {
        super(bindingComponent, root, localFieldCount);
        this.clPrice = clPrice;
        this.clVipPrice = clVipPrice;
        this.tvBuyNow = tvBuyNow;
        this.tvFreeTrialStudy = tvFreeTrialStudy;
        this.tvGoLogin = tvGoLogin;
        this.tvOldPrice = tvOldPrice;
        this.tvPrice = tvPrice;
        this.tvPricePrefix = tvPricePrefix;
        this.tvPriceDesc = tvPriceDesc;
        this.tvPurchaseDetails = tvPurchaseDetails;
        this.tvVipBuy = tvVipBuy;
        this.tvVipPrice = tvVipPrice;
        this.tvVipPriceLabel = tvVipPriceLabel;
        this.tvVipPurchaseDetails = tvVipPurchaseDetails;
    }
}
