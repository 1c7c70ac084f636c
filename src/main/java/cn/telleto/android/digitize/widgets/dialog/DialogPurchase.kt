/*
 * Shows a purchase prompt as a dialog fragment whose content sits in a bottom sheet that hosts a
 * VIP info child fragment. onCreate reads the limit type and tips from the arguments built by
 * newInstance, and initViews then uses them to fill the limit text and report an analytics event.
 * setupVipCallbacks wires the child's pay success, pay click and selected index back into this
 * dialog, so a successful payment runs purchaseCallback and closes the dialog. onResume refreshes
 * the login tip and closes the dialog once order "2051073" is authorized with ettl 0, and dismiss
 * looks up a promotion on an IO coroutine to show on the host activity.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import cn.telleto.android.digitize.repo.push.api.PushApi
import cn.telleto.android.digitize.widgets.InterceptNestedScrollView
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo

import welderex.hub.AnalyticsTracker
import welderex.hub.CategoryLabels
import welderex.hub.CouponRepository
import welderex.hub.DimenUtils
import welderex.hub.PreferenceSetting
import welderex.hub.PromotionRunnable
import welderex.hub.DailyFreeQuota.QuotaTools
import welderex.hub.Triple

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogPurchase : BaseDialogFragment(), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.layout_dialog_purchase
    /**
     * Read through requireView on every access, so it throws if used before the view exists or
     * after it is destroyed.
     */
    @get:JvmName("contentViewOf") private val contentView: View get() = requireView()

    private var limitType: Int? = null
    private var limitTips: String? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Lazy, so initViews adds the same child instance that setupVipCallbacks gives its callbacks
     * to.
     */
    private val vipInfoFragment by lazy {
        ModuleUserVipInfoFragment.newInstance(showAccountView = false, showMemberRights = true)
    }
    internal var dismissAction: (() -> Unit)? = null

    // 是否支持使用 Vip5
    val vipFeatureEnabled: Boolean by lazy {
        QuotaTools.isAuthorized("2051072", false)
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        // Any upward slide (offset above 0) hides rl_scroll_float, and nothing here shows it
        // again.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            if (slideOffset > 0 && contentView.findViewById<RelativeLayout>(R.id.rl_scroll_float).isVisible) {
                contentView.findViewById<RelativeLayout>(R.id.rl_scroll_float).isVisible = false
            }
        }
    }

    override fun initViews() {
        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tv_login_tip).setOnClickListener(this)
        WelderexAppUiApi.addFragment(childFragmentManager, R.id.fragment_container, vipInfoFragment, null)
        // Explicit tips win; only when they are absent is the text built from limitType.
        contentView.findViewById<TextView>(R.id.tv_limit_content).text =
            WelderexAppStringApi.text2Html(limitTips ?: QuotaTools.getLimitDescription(limitType))
        bottomSheetBehavior = BottomSheetBehavior.from(contentView.findViewById<InterceptNestedScrollView>(R.id.bottom_sheet))
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        // Integer math on the screen height, e.g. 2340 px gives 2340 * 4 / 9 = 1040 px.
        bottomSheetBehavior?.peekHeight = resources.displayMetrics.heightPixels * 4 / 9
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
        // Reports -1 when limitType is null; "app_10_" marks opening and "app_11_" a pay click.
        AnalyticsTracker.instance.report(CategoryLabels.labelOf(limitType ?: -1), "app_10_")
    }

    override fun setupVipCallbacks() {
        vipInfoFragment.onPaySuccess = {
            lifecycleScope.launch(Dispatchers.Main) {
                purchaseCallback?.invoke()
                dismissPurchase()
            }
        }
        vipInfoFragment.onPayClick = {
            AnalyticsTracker.instance.report(CategoryLabels.labelOf(limitType ?: -1), "app_11_")
        }
        // Peek height becomes 96 dp plus the emitted value, e.g. 288 px + value at density 3; the
        // observer is bound to this fragment's lifecycle.
        vipInfoFragment.selectedIndex.observe(this) {
            bottomSheetBehavior?.peekHeight = DimenUtils.dp2px(context, 96f) + it
        }
    }

    /**
     * Gives null in portrait; in landscape the triple starts with the screen height.
     */
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return resources.displayMetrics.let { displayMetrics ->
            when {
                resources.configuration.orientation == ORIENTATION_LANDSCAPE -> Triple(displayMetrics.heightPixels, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f)
                else -> null
            }
        }
    }

    override fun dismiss() {
        // Removed first so onSlide stops reading contentView once the view goes away.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        (activity as? BaseActivity)?.let { baseActivity ->
            launch(Dispatchers.IO) {
                val onPromotionClick: (View?, AppPromotionInfo) -> Unit = { _, appPromotionInfo ->
                    PushApi.share2Friends(baseActivity, appPromotionInfo)
                }
                // Look up promotion 6 and show it on the UI thread
                val promotionInfo = CouponRepository.getPromotionInfo(6)
                if (promotionInfo != null) {
                    baseActivity.runOnUiThread(PromotionRunnable(promotionInfo, baseActivity, onPromotionClick))
                }
            }
        }
        super.dismiss()
    }

    override fun onClick(it: View?) {
        when (it?.id) {
            R.id.iv_close -> launch { dismissPurchase() }
            R.id.tv_login_tip -> {
                // In this case onResume has turned the tip into the downgrade text, and a click
                // writes 8012 through the preference delegate and restarts MainActivity with
                // extra_restart before finishing the current activity.
                if (vipFeatureEnabled && WelderexAppAccountApi.isLogin) {
                    appTypeDtype = 8012
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("extra_restart", true)
                    startActivity(intent)
                    activity?.finish()
                } else {
                    // Otherwise the tip's tag, if it is a String, is passed to the account module.
                    BaseApplication.instance.openAccountModule(
                        activity,
                        null,
                        contentView.findViewById<TextView>(R.id.tv_login_tip).tag as? String
                    )
                }
                // Reached from both branches, so the dialog closes after either action.
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are set before super.onCreate runs; with arguments present, a missing limit type
        // reads as 0 rather than null.
        limitType = arguments?.getInt("extra_limit_type", 0)
        limitTips = arguments?.getString("extra_limit_tips")
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Visible only when logged out, unless the downgrade case below forces it on.
        contentView.findViewById<TextView>(R.id.tv_login_tip).isVisible = WelderexAppAccountApi.isLogin.not()
        // 需要使用版本5时
        if (vipFeatureEnabled && WelderexAppAccountApi.isLogin) {
            contentView.findViewById<TextView>(R.id.tv_login_tip).isVisible = true
            contentView.findViewById<TextView>(R.id.tv_login_tip).text =
                WelderexAppStringApi.text2Html(getString(R.string.downgrade_to_v5))
        }
        val orderInfo = WelderexAppAuthApi.getOrderInfo("2051073")
        // The null check guards the ettl read; only an authorized order with ettl exactly 0L
        // closes the dialog.
        if (WelderexAppAuthApi.isAuthorize(orderInfo, false) && orderInfo != null && orderInfo.ettl == 0L) {
            dismiss()
        }
    }

    companion object {
        private val WRITE_REPORT_TAG by lazy { DialogPurchase::class.java.simpleName }
        /**
         * Only non-null values are stored, and onCreate's default turns an omitted limitType into
         * 0.
         */
        fun newInstance(limitType: Int? = null, limitTips: String? = null): DialogPurchase {
            val dialogPurchase = DialogPurchase()
            val bundle = Bundle()
            limitType?.let { bundle.putInt("extra_limit_type", it) }
            limitTips?.let { bundle.putString("extra_limit_tips", it) }
            dialogPurchase.arguments = bundle
            return dialogPurchase
        }
    }

    /**
     * Backed by PreferenceSetting, so the assignment in onClick goes through that delegate rather
     * than a plain field.
     */
    private var appTypeDtype: Int by PreferenceSetting("095", 8215)

    /** Runs when the purchase made in this dialog succeeded. */
    var purchaseCallback: (() -> Unit)? = null

    /** The pay-success callback (purchaseCallback) under the name the word pages set it by. */
    var listener: (() -> Unit)?
        get() = purchaseCallback
        set(value) {
            // Writes the same field as purchaseCallback, so this replaces a callback set under any
            // of the three names.
            purchaseCallback = value
        }

    /** The pay-success callback (purchaseCallback) under the name the course pages set it by. */
    var mLimitTips: (() -> Unit)?
        get() = purchaseCallback
        set(value) {
            // Also aliases purchaseCallback: the last setter among the three names wins.
            purchaseCallback = value
        }
}
