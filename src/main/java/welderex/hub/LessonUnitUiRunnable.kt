/*
 * Runs one of several UI tasks on a target object chosen by taskId. The main task refreshes the
 * lesson unit sublist screen's join, activation and pay panels from LessonConfigHolder. Per-grant
 * prices come from getAppModulesPriceInfoByGrant, which loads a price detail JSON into
 * PriceDetailCache on first use, from the resource store or else a bundled asset. The pay panel
 * reads viewModel().hasAccess, so that value is computed first. Whatever the config holds, the
 * list fragment is refreshed at the end.
 */
package welderex.hub

import android.graphics.Paint
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ComputableLiveData
import androidx.lifecycle.lifecycleScope

import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.lib.lesson.module.fwl.LessonUnitSublistActivity
import com.welderex.lib.lesson.pojo.LessonPriceInfo
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * target must match the type that taskId expects, or the cast throws ClassCastException when run:
 * 0 a lambda, 1 a ComputableLiveData, 2 a Runnable, 3 an AppDispatcherActivity, and any other
 * value a LessonUnitSublistActivity.
 */
class LessonUnitUiRunnable(val target: Any, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> (target as () -> Unit)()
            1 -> (target as ComputableLiveData<*>).invalidate()
            2 -> (target as Runnable).run()
            3 -> {
                val activity = target as AppDispatcherActivity
                activity.viewBinding?.container?.setVisible(false)
            }
            else -> {
                val activity = target as LessonUnitSublistActivity
                val currentConfig = LessonConfigHolder.lessonConfig
                // Without a config every visibility and price update is skipped, but the list
                // fragment is still refreshed below.
                if (currentConfig != null) {
                    if (currentConfig.isNeedJoinToStudy()) {
                        with(activity.binding()) { this.ivActionJoinStudy.visibility = View.VISIBLE }
                        val manager = LessonConfigHolder.sessionCache
                        if (manager != null) {
                            // The join action starts only when a session cache exists. It runs in
                            // the activity's lifecycle scope, so it is cancelled once that
                            // lifecycle is destroyed.
                            activity.lifecycleScope.launch {
                                JoinStudyAction(
                                    activity,
                                    manager
                                ).run()
                            }
                        }
                    } else {
                        with(activity.binding()) { this.ivActionJoinStudy.visibility = View.GONE }
                    }
                    // Access is granted if either grantCode or grant authorizes. It must be set
                    // before the binding block, which reads hasAccess for each visibility
                    // decision.
                    with(activity.viewModel()) {
                        this.hasAccess =
                            LessonConfigHolder.authorizeWithCallback(false, targetGrant = this.grantCode) || LessonConfigHolder.authorizeWithCallback(
                                false, targetGrant = this.grant
                            )
                    }

                    with(activity.binding()) {

                        this.includeActivate.btnActive.setVisible(currentConfig.isNeedActivate() && !activity.viewModel().hasAccess)

                        // For example, a paid config (isFree false) with no access and no
                        // activation step shows the pay panel. If activation is needed, the
                        // activate button appears instead.
                        val showMembership: Boolean =
                            !currentConfig.isFree() && !activity.viewModel()
                                .hasAccess && !currentConfig.isNeedActivate()
                        this.includePay.root.setVisible(showMembership)

                        if (showMembership) {
                            val isVipAuthorized = LessonConfigHolder.isVipAuthorized(
                                grantToCheck = activity.viewModel().moduleId, false, null, null
                            )
                            this.includePay.tvBuyNow.setVisible(!currentConfig.isVipGrant())

                            // For a non-VIP grant exactly one of the two price rows shows:
                            // clVipPrice when the user is VIP authorized and a VIP price exists,
                            // and clPrice otherwise.
                            this.includePay.clPrice.setVisible(
                                !currentConfig.isVipGrant() && (!isVipAuthorized || currentConfig.vipPrice?.isNotEmpty() != true)
                            )

                            this.includePay.clVipPrice.setVisible(
                                !currentConfig.isVipGrant() && isVipAuthorized && currentConfig.vipPrice?.isNotEmpty() == true
                            )

                            this.includePay.tvFreeTrialStudy.setVisible(
                                currentConfig.isVipGrant() && currentConfig.free?.isNotEmpty() == true
                            )

                            currentConfig.purchase_details?.let { purchaseDetails ->
                                this.includePay.tvPurchaseDetails.setVisible(purchaseDetails.isNotEmpty())
                                this.includePay.tvVipPurchaseDetails.setVisible(purchaseDetails.isNotEmpty())
                                this.includePay.tvPurchaseDetails.text = purchaseDetails
                                this.includePay.tvVipPurchaseDetails.text = purchaseDetails
                            }

                            // && binds tighter than ||, so this shows for any VIP grant, or for a
                            // user who is not VIP authorized when a VIP price exists.
                            this.includePay.tvVipBuy.setVisible(
                                !isVipAuthorized && currentConfig.vipPrice?.isNotEmpty() == true || currentConfig.isVipGrant()
                            )

                            this.includePay.tvGoLogin.text = WelderexAppStringApi.text2Html(
                                activity.getString(
                                    if (currentConfig.isVipGrant()) R.string.get_member_right_info_with_login_tips
                                    else R.string.get_lesson_right_info_with_login_tips
                                )
                            )

                            this.includePay.tvGoLogin.setVisible(!WelderexAppAccountApi.isLogin)

                            if (currentConfig.isVipGrant()) {
                                val layoutParams = this.includePay.tvVipBuy.layoutParams
                                        as ConstraintLayout.LayoutParams
                                // tvFreeTrialStudy is visible exactly when free is non-empty. The
                                // buy button therefore takes the full width when shown alone and
                                // 70 percent of it when the trial text is shown too.
                                layoutParams.matchConstraintPercentWidth =
                                    if (currentConfig.free.isNullOrEmpty()) 1f else 0.7f
                                this.includePay.tvVipBuy.layoutParams = layoutParams
                                this.includePay.tvVipBuy.text =
                                    activity.getString(R.string.action_open_membership_trial_lesson)
                            } else {
                                if (LessonConfigHolder.isOneYearMembership()) {
                                    // One specific atype and module pair takes its price from the
                                    // first sequence item's grant and shows the price prefix. If
                                    // no price is found, tvPrice gets null text.
                                    if (WelderexAppEnvApi.getAtypeId() == 8027 && activity.viewModel().moduleId == "5116") {
                                        val priceInfo = activity.viewModel().sequenceList.value?.firstOrNull()
                                            ?.grant?.let {
                                                getAppModulesPriceInfoByGrant(it)
                                            }
                                        this.includePay.tvPrice.text = priceInfo?.price
                                        this.includePay.tvPricePrefix.visibility = View.VISIBLE
                                    } else {
                                        this.includePay.tvPrice.text = currentConfig.price
                                    }

                                    currentConfig.vipPrice?.let {
                                        this.includePay.tvPriceDesc.text = activity.getString(
                                            R.string.vip_price_lesson, it
                                        )
                                        this.includePay.tvVipPrice.text = it
                                    }

                                    // The config price is formatted as the old price and struck
                                    // through.
                                    this.includePay.tvOldPrice.text = activity.getString(
                                        R.string.old_price_lesson, currentConfig.price
                                    )
                                    this.includePay.tvOldPrice.paintFlags =
                                        this.includePay.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                } else {
                                    // Outside the one-year case the price comes from the first
                                    // quantity_subs entry, with its original text struck through
                                    // in the hint color. If no grant or entry is found, tvPrice
                                    // keeps its previous text, yet the prefix is still shown.
                                    val priceInfo = activity.viewModel().grant?.let { getAppModulesPriceInfoByGrant(it) }
                                    priceInfo?.quantity_subs?.firstOrNull()?.apply {
                                        this@with.includePay.tvPrice.text = priceText
                                        this@with.includePay.tvPriceDesc.text = priceOriginalText
                                        this@with.includePay.tvPriceDesc.paintFlags =
                                            this@with.includePay.tvPriceDesc.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                        this@with.includePay.tvPriceDesc.setTextColor(
                                            ContextCompat.getColor(
                                                activity, R.color.font_color_hint
                                            )
                                        )
                                    }
                                    this.includePay.tvPricePrefix.visibility = View.VISIBLE
                                }
                            }

                            // This runs after the purchase_details block, so in the pay panel
                            // tvPurchaseDetails always ends visible with the pack hint.
                            // tvVipPurchaseDetails keeps purchase_details.
                            this.includePay.tvPurchaseDetails.visibility = View.VISIBLE
                            this.includePay.tvPurchaseDetails.text = activity.getString(R.string.vip_purchase_pack_hint)
                        }
                    }
                }

                with(activity) {
                    listFragment()?.refresh()
                }

            }
        }
    }
}

/**
 * Looks up the price info of a grant in the cached "purchasable_items" of the price detail data,
 * loading it from the resource store or the bundled asset when it is not cached yet.
 */
private fun getAppModulesPriceInfoByGrant(grant: String): LessonPriceInfo? {
    runCatching {
        // A reload happens whenever either cached field is null. If no text is found, both fields
        // are stored as null, so the next call tries to load again.
        if (PriceDetailCache.jsonRoot == null || PriceDetailCache.purchasableItems == null) {
            val domain = PriceDetailCache.module.domain()
            // The resource store copy under price_detail in the module's domain is preferred. The
            // bundled asset is read only when that copy is missing or empty.
            var priceDetailText = ResourceStoreProvider.Default.readBytes(domain, "price_detail")
                ?.let { WelderexAppStringApi.getSafeString(it) }
            if (priceDetailText.isNullOrEmpty()) {
                priceDetailText = WelderexAppFileApi.getAssetFileText("json/price_detail.json")
            }
            val priceDetail = if (priceDetailText.isNullOrEmpty()) null else JSONObject(priceDetailText)
            PriceDetailCache.jsonRoot = priceDetail
            PriceDetailCache.purchasableItems = priceDetail?.optJSONObject("purchasable_items")
        }
        // optString yields an empty string for an absent grant, and that is treated like no data.
        val modulePriceData = PriceDetailCache.purchasableItems?.optString(grant)
        if (!modulePriceData.isNullOrEmpty()) {
            WelderexLogApi.dLog("getAppModulesPriceInfoByGrant() grant=$grant modulePriceData=$modulePriceData")
            GsonProvider.holder.instance()
            // This return leaves the whole function, because runCatching is inline; only failures
            // and missing data fall through.
            return Gson().fromJson(modulePriceData, LessonPriceInfo::class.java)
        }
    }.exceptionOrNull()?.let {
        // Malformed JSON or a Gson error is logged here, and the null-data error below is then
        // logged as well.
        WelderexLogApi.exception(PriceDetailCache.module.logTag(), it)
    }
    WelderexLogApi.eLog("getAppModulesPriceInfoByGrant() grant=$grant priceData is null")
    return null
}
