/*
 * Runnable that updates one of two screens. Kind 0 posts a VIP fragment's pay area height; any
 * other kind rebuilds a lesson unit list's purchase UI. The lesson path reads the shared
 * LessonConfigHolder config and works out access once into the view model. Each button's
 * visibility then follows from that flag and the VIP state. For one app type and lesson, the price
 * comes from a price_detail JSON cached in PriceDetailCache.
 */
package welderex.hub

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.databinding.FragmentLayoutVipMemberBinding
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.lib.lesson.databinding.ActivityLessonUnitListBinding
import com.welderex.lib.lesson.module.fwl.LessonUnitListActivity
import com.welderex.lib.lesson.pojo.LessonPriceInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.launch
import org.json.JSONObject

class ViewUpdateTask(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Kind 0 needs a ModuleUserVipInfoFragment and any other kind a LessonUnitListActivity; a
        // target of the wrong type throws ClassCastException.
        when (kind) {
            0 -> {
                val fragment = target as ModuleUserVipInfoFragment
                // postValue allows a call from any thread; the value is the measured height of the
                // pay content, so it only has meaning after a layout pass.
                fragment.selectedIndex.postValue(
                    (fragment.getBinding() as FragmentLayoutVipMemberBinding).llPayContent.measuredHeight
                )
            }
            else -> {
                updateLessonPay(target as LessonUnitListActivity)
            }
        }
    }

    /**
     * Brings the join, activate and pay views in line with the shared lesson config and the user's
     * access; with no config only the final fragment refresh runs.
     */
    private fun updateLessonPay(activity: LessonUnitListActivity) {
        val lessonConfig = LessonConfigHolder.lessonConfig

        if (lessonConfig != null) {
            val viewModel = activity.getViewModel()
            val binding = activity.binding as ActivityLessonUnitListBinding

            if (lessonConfig.isNeedJoinToStudy) {
                binding.ivActionJoinStudy.visibility = View.VISIBLE
                val cache = LessonConfigHolder.sessionCache
                if (cache != null) {
                    val scope = activity.lifecycleScope
                    // Join state loads asynchronously in the activity's lifecycle scope; without a
                    // session cache the button still shows but nothing loads.
                    scope.launch(block = JoinStudyStateLoader(activity, cache))
                }
            } else {
                binding.ivActionJoinStudy.visibility = View.GONE
            }

            // Authorization is checked first, and isFreeOwned runs only when that returns false;
            // hasAccess then drives the activate and pay visibility below.
            viewModel.hasAccess =
                LessonConfigHolder.authorizeWithCallback(false) ||
                        viewModel.isFreeOwned()

            ViewHelper.setVisible(
                binding.includeActivate.btnActive,
                lessonConfig.isNeedActivate && !viewModel.hasAccess
            )

            // The pay area shows only for a paid lesson the user cannot open and that needs no
            // activation; the activate button covers that last case.
            val showPay = !lessonConfig.isFree && !viewModel.hasAccess && !lessonConfig.isNeedActivate
            ViewHelper.setVisible(binding.includePay.root, showPay)

            if (showPay) {
                val isVipAuth = LessonConfigHolder.isVipAuthorized(viewModel.lessonId, false, null, null)

                ViewHelper.setVisible(binding.includePay.tvBuyNow, !lessonConfig.isVipGrant)
                // Outside VIP grants exactly one of clPrice and clVipPrice shows: with isVipAuth
                // true and vipPrice 30, clVipPrice shows and tvVipBuy hides; with isVipAuth false,
                // clPrice and tvVipBuy show.
                ViewHelper.setVisible(
                    binding.includePay.clPrice,
                    !lessonConfig.isVipGrant &&
                            (!isVipAuth || lessonConfig.vipPrice.isNullOrEmpty())
                )
                ViewHelper.setVisible(
                    binding.includePay.clVipPrice,
                    !lessonConfig.isVipGrant && isVipAuth && !lessonConfig.vipPrice.isNullOrEmpty()
                )
                ViewHelper.setVisible(
                    binding.includePay.tvFreeTrialStudy,
                    lessonConfig.isVipGrant && !lessonConfig.free.isNullOrEmpty()
                )

                val details = lessonConfig.purchase_details
                // A null details value leaves the visibility and text of both labels as an earlier
                // pass set them.
                if (details != null) {
                    ViewHelper.setVisible(binding.includePay.tvPurchaseDetails, details.isNotEmpty())
                    ViewHelper.setVisible(binding.includePay.tvVipPurchaseDetails, details.isNotEmpty())
                    binding.includePay.tvPurchaseDetails.text = details
                    binding.includePay.tvVipPurchaseDetails.text = details
                }

                ViewHelper.setVisible(
                    binding.includePay.tvVipBuy,
                    (!isVipAuth && !lessonConfig.vipPrice.isNullOrEmpty()) || lessonConfig.isVipGrant
                )

                // The login tip names member rights for VIP grants and lesson rights otherwise, is
                // rendered as HTML, and shows only when logged out.
                val loginTips = activity.getString(
                    if (lessonConfig.isVipGrant) R.string.get_member_right_info_with_login_tips
                    else R.string.get_lesson_right_info_with_login_tips
                )
                binding.includePay.tvGoLogin.text = WelderexAppStringApi.text2Html(loginTips)
                ViewHelper.setVisible(
                    binding.includePay.tvGoLogin,
                    !WelderexAppAccountApi.isLogin()
                )

                if (lessonConfig.isVipGrant) {
                    val params = binding.includePay.tvVipBuy.layoutParams as ConstraintLayout.LayoutParams
                    // tvFreeTrialStudy shows exactly when free text exists, so the buy button
                    // takes 70% of the width beside it and the full width otherwise.
                    params.matchConstraintPercentWidth = if (lessonConfig.free.isNullOrEmpty()) 1.0f else 0.7f
                    binding.includePay.tvVipBuy.layoutParams = params
                    binding.includePay.tvVipBuy.text =
                        activity.getString(R.string.action_open_membership_trial_lesson)
                } else {
                    // For this app type and lesson, the price comes from the price_detail entry
                    // for the first chapter's grant; with no chapter, grant or entry, the price
                    // text is set to null.
                    if (WelderexAppEnvApi.getAtypeId() == 8027 && viewModel.lessonId == "5116") {
                        val grant = viewModel.chapterLiveData.value?.getOrNull(0)?.grant
                        val priceInfo = if (grant != null) getAppModulesPriceInfoByGrant(grant) else null
                        binding.includePay.tvPrice.text = priceInfo?.price
                        binding.includePay.tvPricePrefix.visibility = View.VISIBLE
                    } else {
                        binding.includePay.tvPrice.text = lessonConfig.price
                    }

                    if (lessonConfig.vipPrice != null) {
                        binding.includePay.tvVipPriceLabel.text = activity.getString(
                            R.string.vip_price_lesson, lessonConfig.vipPrice
                        )
                        binding.includePay.tvVipPrice.text = lessonConfig.vipPrice
                    }

                    binding.includePay.tvOldPrice.text = activity.getString(
                        R.string.old_price_lesson, lessonConfig.price
                    )
                    // OR keeps the existing paint flags and adds strikethrough to the old price.
                    binding.includePay.tvOldPrice.paintFlags =
                        binding.includePay.tvOldPrice.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
        }

        // Runs whether or not a config exists, so the hosted fragment refreshes on every pass.
        activity.getFragmentHolder().fragment?.refresh()
    }

    /**
     * Looks up a grant's LessonPriceInfo in the price_detail JSON, which is parsed once and held
     * in PriceDetailCache; any failure is logged and gives null.
     */
    private fun getAppModulesPriceInfoByGrant(grant: String): LessonPriceInfo? {
        try {
            // Reloads while either cache field is null, so a missing file, or a root without
            // purchasable_items, is read again on each call.
            if (PriceDetailCache.jsonRoot == null || PriceDetailCache.purchasableItems == null) {
                val domain = PriceDetailCache.domain
                var cached: String? = null
                // Stored data for the cache's domain comes first; the bundled asset is used when
                // that data is absent or empty.
                val bytes = ResourceStoreProvider.Default.readBytes(domain, "price_detail")
                if (bytes != null) {
                    cached = WelderexAppStringApi.getSafeString(bytes)
                }
                if (cached == null || cached.isEmpty()) {
                    cached = WelderexAppFileApi.getAssetFileText("json/price_detail.json")
                }

                var root: JSONObject? = null
                if (!cached.isNullOrEmpty()) {
                    root = JSONObject(cached)
                }
                PriceDetailCache.jsonRoot = root
                PriceDetailCache.purchasableItems = root?.optJSONObject("purchasable_items")
            }

            // A grant missing from purchasable_items gives an empty string, which falls through to
            // the error log and null.
            val priceData = PriceDetailCache.purchasableItems?.optString(grant)
            if (!priceData.isNullOrEmpty()) {
                WelderexLogApi.dLog("getAppModulesPriceInfoByGrant() grant=$grant modulePriceData=$priceData")
                JsonHelper.getInstance()
                return Gson().fromJson(priceData, LessonPriceInfo::class.java)
            }
        } catch (t: Throwable) {
            // Bad JSON in either source or a Gson mismatch ends up here; after a parse failure the
            // caches stay unset, so the next call tries again.
            WelderexLogApi.exception(PriceDetailCache.tag, t)
        }
        WelderexLogApi.eLog("getAppModulesPriceInfoByGrant() grant=$grant priceData is null")
        return null
    }
}
