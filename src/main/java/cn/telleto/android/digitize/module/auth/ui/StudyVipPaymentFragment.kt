/*
 * Shows a purchase panel for one product. onCreate reads the product id, prices, and text and
 * image resources from the fragment arguments. On each onResume, and after each successful
 * purchase, refreshView checks authorization off the main thread and then rebuilds the panel's
 * visibility, prices and login tip. Click handlers set up in bindEvents start purchase flows
 * through the view model, either for the argument product or for the fixed product id "2051073",
 * or they open a dialog. The isVip and isBought flags are shared state written only by refreshView
 * and read by the rendering and click code.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.startPurchaseFlow
import welderex.hub.DialogHelper2
import welderex.hub.DailyFreeQuota.QuotaTools
import welderex.hub.WordAudioViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyVipPaymentFragment: BaseFragment() {
    /**
     * Product id from the bundle_grant argument; while it is null, the ll_price and ll_detail_play
     * clicks do nothing, and refreshView passes null to isAuthorized.
     */
    var grantType: String? = null
    /**
     * Set by refreshView from the authorization of "2051073"; when true, the normal price is
     * struck through on the grey background.
     */
    var isVip = false

    val viewModel by viewModels<WordAudioViewModel>()


    /**
     * Listener the host assigns to paymentCallback. onPaySuccess is called only when a purchase
     * result reports payStatus true, and only after refreshView has been launched. Because the
     * refresh suspends on the IO dispatcher, the panel may not show the new state yet when the
     * listener runs.
     */
    interface PaymentCallback {
        /**
         * 支付成功回调
         */
        fun onPaySuccess()

        fun onVipStateChanged(isVip: Boolean)
    }
    /**
     * A null trialImageRes hides img_detail_play; a null text id hides tv_detail_play in the
     * matching bought or not-bought branch.
     */
    var trialTextRes: Int? = null
    var purchasedTextRes: Int? = null
    var trialImageRes: Int? = null
    var vipPrice: String? = null
    var normalPrice: String? = null

    var paymentCallback: PaymentCallback? = null

    /**
     * From is_vip_grant; changes the VIP price formatting, the detail-play background, the login
     * tip and the dialog code chosen for dtype "1".
     */
    var isVipGrant = false
    var isBought = false
    /**
     * When false, refreshView sets cv_buy_bottom to GONE once the product is bought and to VISIBLE
     * otherwise; when true, the panel's visibility is left untouched.
     */
    var showPurchasedView = true

    override fun initData() {

    }

    override fun getLayoutResId() = R.layout.fragment_study_payment

    override fun bindEvents() {
        // The lambda given to OnLoginListener re-runs refreshView, which rechecks both
        // authorizations and the login state.
        requireView().findViewById<LinearLayout>(R.id.ll_book_detail_login).setOnClickListener(OnLoginListener {
            refreshView()
        })
        
        // The activity is passed with a safe cast, so a host that is not a BaseActivity passes
        // null to startPurchaseFlow.
        requireView().findViewById<LinearLayout>(R.id.ll_price).setOnClickListener {
            grantType?.let { productId ->
                viewModel.startPurchaseFlow(this.activity as? BaseActivity, productId, false) { info ->
                    if (info.payStatus) {
                        refreshView()
                        paymentCallback?.onPaySuccess()
                    }
                }
            }
        }
        
        requireView().findViewById<LinearLayout>(R.id.ll_vip_price).setOnClickListener {
            // Buys the same product id that refreshView queries for isVip, so a successful payment
            // here changes isVip on the refresh it triggers.
            viewModel.startPurchaseFlow(this.activity as? BaseActivity, "2051073", false) { info ->
                if (info.payStatus) {
                    refreshView()
                    paymentCallback?.onPaySuccess()
                }
            }
        }
        
        requireView().findViewById<LinearLayout>(R.id.ll_detail_play).setOnClickListener {
            // Reads isBought from the last refresh; before the first refresh completes it is still
            // false, so a tap opens the purchase path. dtype is null, so showPurchaseDialog skips
            // its dialog cases and starts the purchase flow directly.
            if (!isBought) {
                grantType?.let { productId -> showPurchaseDialog(productId, null) }
            }
        }
    }

    fun refreshView() {
        launch {
            // Both authorization checks run on the IO dispatcher. The code after withContext
            // resumes on the launching context and reads the flags just written there.
            withContext(Dispatchers.IO) {
                isVip = QuotaTools.instance.isAuthorized("2051073", false)
                isBought = QuotaTools.instance.isAuthorized(grantType, false)
                
                WelderexLogApi.error(
                    TAG,
                    "updateView() time=" + System.currentTimeMillis() + " grant=" + grantType + " isVip=" + isVip + " isBuy=" + isBought
                )
            }
            
            // Example: bought with showPurchasedView false makes cv_buy_bottom GONE; not bought
            // makes it VISIBLE.
            if (!showPurchasedView) {
                requireView().findViewById<LinearLayout>(R.id.cv_buy_bottom).visibility = if (isBought) View.GONE else View.VISIBLE
            }
            
            if (trialImageRes !== null) {
                requireView().findViewById<android.widget.ImageView>(R.id.img_detail_play).visibility =
                        View.VISIBLE
                requireView().findViewById<android.widget.ImageView>(R.id.img_detail_play).setImageResource(
                    trialImageRes!!
                )
            } else {
                requireView().findViewById<android.widget.ImageView>(R.id.img_detail_play).visibility =
                        View.GONE
            }
            
            // Not bought: the price rows are shown first, then each row is hidden again below if
            // its price string is null or empty.
            if (!isBought) {
                requireView().findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_vip_price).visibility = View.VISIBLE
                
                if (trialTextRes !== null) {
                    requireView().findViewById<TextView>(R.id.tv_detail_play).visibility =
                            View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_detail_play).setText(trialTextRes!!)
                } else {
                    requireView().findViewById<TextView>(R.id.tv_detail_play).visibility = View.GONE
                }
                
                // VIP价格校验
                if (vipPrice.isNullOrEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.ll_vip_price).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_vip_price).visibility = View.VISIBLE
                    // With isVipGrant, the VIP price string is shown as given, its icon is hidden
                    // and the detail-play row gets a colour background. Otherwise, the string is
                    // wrapped in the title_price_rmb format.
                    if (isVipGrant) {
                        requireView().findViewById<TextView>(R.id.tv_vip_price).text = vipPrice!!
                        requireView().findViewById<android.widget.TextView>(R.id.tv_vip_price_icon).visibility =
                                View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_detail_play)
                            .setBackgroundResource(R.color.collection_remark_word)
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_vip_price).text =
                                getString(R.string.title_price_rmb, vipPrice)
                    }
                }
                
                // 普通用户购买价格校验
                if (normalPrice.isNullOrEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.ll_price).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_price).text =
                            getString(R.string.title_price_rmb, normalPrice)
                }
                
                // The strike-through flag is OR-ed in or masked out, leaving the other paint flags
                // as they were. Each refresh therefore sets it from the current isVip alone.
                if (isVip) {
                    requireView().findViewById<LinearLayout>(R.id.ll_price).setBackgroundColor(getColorA(R.color.bg_color_787878))
                    requireView().findViewById<TextView>(R.id.tv_price)
                        .setPaintFlags(requireView().findViewById<TextView>(R.id.tv_price).getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_price).setBackgroundColor(getColorA(R.color.bg_price_ebook))
                    requireView().findViewById<TextView>(R.id.tv_price)
                        .setPaintFlags(requireView().findViewById<TextView>(R.id.tv_price).getPaintFlags() and Paint.STRIKE_THRU_TEXT_FLAG.inv())
                }
            } else {
                // 用户已购买
                requireView().findViewById<LinearLayout>(R.id.ll_price).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_vip_price).visibility = View.GONE
                
                if (purchasedTextRes !== null) {
                    requireView().findViewById<TextView>(R.id.tv_detail_play).visibility =
                            View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_detail_play).setText(purchasedTextRes!!)
                } else {
                    requireView().findViewById<TextView>(R.id.tv_detail_play).visibility = View.GONE
                }
            }
            
            // The login row follows the account state at each refresh, so it disappears on the
            // refresh that follows a login.
            requireView().findViewById<LinearLayout>(R.id.ll_book_detail_login).visibility =
                    if (!WelderexAppAccountApi.isLogin()) View.VISIBLE else View.GONE
            
            // Bought takes precedence over isVipGrant. For example, bought with isVipGrant true
            // selects bind_purchase_info_with_login.
            val loginTipStrId = when {
                isBought -> R.string.bind_purchase_info_with_login
                isVipGrant -> R.string.get_member_right_info_with_login_another
                else -> R.string.get_member_right_info_with_login
            }
            requireView().findViewById<TextView>(R.id.tv_login_tip).text =
                    WelderexAppStringApi.text2Html(getString(loginTipStrId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read once, at creation. With no arguments, every field keeps its declared
        // default; for example, showPurchasedView stays true.
        arguments?.let {
            grantType = it.getString("bundle_grant")
            trialTextRes = it.getInt("trial_text")
            trialImageRes = it.getInt("trial_img")
            purchasedTextRes = it.getInt("purchased_text")
            vipPrice = it.getString("vip_price")
            normalPrice = it.getString("normal_price")
            showPurchasedView = it.getBoolean("purchased_show_view", true)
            isVipGrant = it.getBoolean("is_vip_grant", false)
            it.getString("dtype")
        }
    }

    /**
     * Refreshing on every resume means authorization or login changes made while the fragment was
     * not in front are shown when it returns.
     */
    override fun onResume() {
        super.onResume()
        refreshView()
    }

    /**
     * "1", "2" and "7" each open a purchase dialog with a fixed code and refresh when it is
     * dismissed; for "1", the code depends on isVipGrant. Any other dtype, including null, falls
     * through to the purchase flow for unionProductId.
     */
    fun showPurchaseDialog(unionProductId: String, dtype: String?) {
        when (dtype) {
            "1" -> {
                // If showPurchaseInFragment returns null, no dismiss refresh is registered, but
                // the method still returns without starting a purchase flow.
                DialogHelper2.showPurchaseInFragment(if (isVipGrant) 5036 else 101, this)?.dismissAction = { refreshView() }
                return
            }
            "2" -> {
                DialogHelper2.showPurchaseInFragment(101, this)?.dismissAction = { refreshView() }
                return
            }
            "7" -> {
                DialogHelper2.showPurchaseInFragment(102, this)?.dismissAction = { refreshView() }
                return
            }
        }
        viewModel.startPurchaseFlow(this.activity as? BaseActivity, unionProductId, false) { info ->
                if (info.payStatus) {
                run {
                    refreshView()
                    paymentCallback?.onPaySuccess()
                }
            }
        }
    }

    /** Continues to the purchase of [grant] once the buy-confirm prompt was accepted. */
    class PaymentStarter(private val fragment: StudyVipPaymentFragment, private val grant: String) :
        welderex.hub.ResultSupplier<Unit> {
        override fun invoke() {
            // Passing PurchaseResultCallback gives the same success handling as the inline lambdas
            // in bindEvents: refresh first, then notify paymentCallback.
            fragment.viewModel.startPurchaseFlow(fragment.activity as? BaseActivity, grant, false, PurchaseResultCallback(fragment))
        }
    }

    /** A finished purchase: on success the page shows the new state, then the listener is told. */
    class PurchaseResultCallback(private val fragment: StudyVipPaymentFragment) :
        (com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo) -> Unit {
        override fun invoke(info: com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo) {
            // A failed or cancelled result, with payStatus false, neither refreshes the panel nor
            // notifies the listener.
            if (info.payStatus) {
                fragment.refreshView()
                fragment.paymentCallback?.onPaySuccess()
            }
        }
    }
}
