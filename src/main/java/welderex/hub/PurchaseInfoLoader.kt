/*
 * Fills the given view model with the current coupon and a list of price options, then posts that
 * list. The price info is read on the IO dispatcher. Options may be swapped for their upgrade
 * variant, and each option then receives the coupon's price and message or has them cleared.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseInfoLoader(private val viewModel: UserVipViewModel) {
    suspend fun loadPurchaseInfo() {

        viewModel.genCoupon= CouponRepository.getCoupon(null)
        viewModel.limitTimePurchaseInfo.value = viewModel.genCoupon
        // A null coupon yields a lone space. Otherwise the name and purchase message are joined by
        // one space, e.g. "A" and "B" give "A B".
        val prefix = "${viewModel.limitTimePurchaseInfo.value?.couponname ?: ""} "
        viewModel.limitTimePurchaseCouponName.value = "$prefix${viewModel.limitTimePurchaseInfo.value?.purchasemsg ?: ""}"

        val purchaseOptions = withContext(Dispatchers.IO) {
            ModuleConfigStore.getPriceInfo("2051073", viewModel.gson)
        }
        if (purchaseOptions == null) {
            WelderexLogApi.wLog("UserVipViewModel loadPurchaseInfo() purchaseOptions is empty!")
        } else if (purchaseOptions.quantity_subs == null) {
            WelderexLogApi.wLog("UserVipViewModel loadPurchaseInfo() quantity_subs is empty!")
        }
        // The loop below walks the original list while this copy takes the replacements, so the
        // list being iterated is never modified.
        val newList = purchaseOptions?.quantity_subs?.toMutableList()

        // Replace options by their upgrade variant where the upgrade applies
        purchaseOptions?.quantity_subs?.forEachIndexed { index, option ->
            val upgrade = option.upgrade
            if (upgrade != null && WelderexAppAccountApi.isLogin()) {
                if (LogicApi.canFreeBuy("2051072", true)) {
                    if (upgrade.upcouponLimit != true || !WelderexAppEnvApi.isUserDiscountUpgrade()) {
                        // Finds the option's position in the copy so the upgrade takes the same
                        // slot. This shadows the loop index; with a null copy the 0 fallback has
                        // no effect.
                        val index = newList?.indexOf(option)
                        newList?.remove(option)
                        newList?.add(index ?: 0, upgrade)

                    }
                }
            }
        }
        purchaseOptions?.apply {
            newList?.forEach {
                // Options the coupon does not apply to lose the limited-time price
                if (viewModel.genCoupon?.applyall != "1") {
                    // When applyall is not "1", an option keeps the coupon price only if some
                    // applylist item matches its grant, its unlimited flag (null counted as false)
                    // and its quantity.
                    viewModel.genCoupon?.applylist?.firstOrNull { couponItem ->
                        it.grant == couponItem.grant &&
                                (it.unlimited == true) == (couponItem.unlimited == true) &&
                                it.quantity == couponItem.quantity
                    } ?: let { _ ->
                        it.limitTimePurchaseCouponPrice = 0
                        it.limitTimePurchaseInfo = null
                        return@forEach
                    }
                }
                // A missing coupon, or price text that is not an integer, gives 0.
                it.limitTimePurchaseCouponPrice = viewModel.genCoupon?.price?.toIntOrNull() ?: 0
                it.limitTimePurchaseInfo = viewModel.genCoupon?.purchasemsg ?: ""
            }
            this.quantity_subs = newList
        }
        if (purchaseOptions?.quantity_subs == null)
            WelderexLogApi.wLog("UserVipViewModel loadPurchaseInfo() post purchaseOptions?.quantity_subs is empty!")
        viewModel.priceInfoQuantitySubs.postValue(purchaseOptions?.quantity_subs)
    }
}
