/*
 * Acts on the choice made in the old-user benefits dialog. Claiming a free VIP only sets the
 * BooleanRef shared with whoever created this handler. The discount choice opens the default
 * purchase screen with request code 998 and logs an analytics event. Each of the two GO choices
 * switches the app type through MainActivity.setAppTypeDtype.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.widgets.dialog.DialogOldUserBenefits
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.AnalyticsTracker
import welderex.hub.ClipboardHelper
import kotlin.jvm.internal.Ref

class OldUserBenefitsActionHandler(
    private val benefitsFlag: Ref.BooleanRef,
    private val activity: MainActivity,
) : Function1<DialogOldUserBenefits.BenefitAction, Unit> {
    override fun invoke(action: DialogOldUserBenefits.BenefitAction) {
        when (action) {
            // No screen opens here, so the effect shows only through the shared flag.
            DialogOldUserBenefits.BenefitAction.FREE_GET_ONE_VIP -> benefitsFlag.element = true
            DialogOldUserBenefits.BenefitAction.UPDATE_ON_DISCOUNT -> {
                ClipboardHelper.showPurchaseDefault(activity, 998)
                AnalyticsTracker.instance.trackEvent(
                    activity.getString(R.string.discount_upgrade),
                    "app_10_",
                )
            }
            // 8215 and 8012 are passed to setAppTypeDtype unchanged.
            DialogOldUserBenefits.BenefitAction.GO_NEW_NOW ->
                MainActivity.setAppTypeDtype(activity, 8215)
            DialogOldUserBenefits.BenefitAction.GO_OLD_NOW ->
                MainActivity.setAppTypeDtype(activity, 8012)
        }
    }
}
