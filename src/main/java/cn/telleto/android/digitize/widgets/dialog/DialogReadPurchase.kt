/*
 * A purchase prompt dialog shown when reading hits a limit, offering a book purchase, a VIP route
 * and a login hint. onCreate takes the book grant and limit type from the arguments, and
 * onBindViews routes four views to the single onClick. onSetupContent checks authorization, reads
 * price info for the book grant, then sets the price panels, the limit text, the VIP button and
 * the login tip. Views are fetched through getCachedView, which fills viewCache lazily. Every
 * handled click ends in dismiss, and purchase results go to purchaseCallback.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import welderex.hub.startPurchaseFlow
import welderex.hub.ConfigRepository
import welderex.hub.DailyFreeQuota
import welderex.hub.Triple
import welderex.hub.WordAudioViewModel
import welderex.hub.visibleOrGone

class DialogReadPurchase : BaseDialogFragment(), View.OnClickListener {

    /**
     * Keys both the price lookup and the purchase flow; while it is null, the buy and authorized
     * VIP clicks start no flow but still dismiss.
     */
    var bookGrant: String? = null
    /**
     * Passed into startPurchaseFlow, and also invoked directly from the login-tip path with a
     * non-purchase result.
     */
    var purchaseCallback: ((AppPurchaseResultInfo) -> Unit)? = null
    var limitType : Int? = null

    /**
     * Nothing in this class removes entries, so a view found once is returned from here for the
     * life of this fragment instance.
     */
    private val viewCache = mutableMapOf<Int, View>() // 缓存查找到的 View

    private val viewModel: WordAudioViewModel by activityViewModels()
    /**
     * Set in onSetupContent and read again in onClick, so the VIP button's behavior depends on
     * setup having run first.
     */
    var authorized: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // These public fields are overwritten from the arguments on every onCreate: with no
        // arguments bundle, both become null even if a caller assigned them directly.
        bookGrant = arguments?.getString(ARG_BOOK_GRANT)
        // A missing key yields 0, which the when in onSetupContent sends to getLimitDescription.
        limitType = arguments?.getInt(ARG_LIMIT_TYPE, 0)
        super.onCreate(savedInstanceState)
    }

    override fun getWindowParams(): Triple<Int, Int, Float?>? {
        // The width is the shorter screen side, for example 1080 for both 1080x2340 and 2340x1080,
        // so the dialog keeps one width across rotation; the height wraps its content.
        return Triple(
            if (resources.displayMetrics.widthPixels > resources.displayMetrics.heightPixels){
                resources.displayMetrics.heightPixels
            }else {
                resources.displayMetrics.widthPixels
            },
            ViewGroup.LayoutParams.WRAP_CONTENT,
            0.7f
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_dialog_purchase_book
    }

    /**
     * The !! requires all four ids in the layout; a missing one throws NullPointerException here.
     */
    override fun onBindViews() {
        getCachedView(R.id.btn_purchase_buy)!!.setOnClickListener(this)
        getCachedView(R.id.btn_purchase_vip)!!.setOnClickListener(this)
        getCachedView(R.id.iv_close)!!.setOnClickListener(this)
        getCachedView(R.id.tv_login_tip)!!.setOnClickListener(this)
    }

    override fun onSetupContent() {
        val orderInfo = WelderexAppAuthApi.getOrderInfo(
            "2051072",
            WelderexAppAccountApi.getCurrentLoginUserUid()
                ?: WelderexAppAccountApi.getCurrentLoginUserUid()
        )
        authorized = WelderexAppAuthApi.isAuthorize(orderInfo, false)
        val priceInfo = ConfigRepository.readPriceInfo(bookGrant, WordAudioViewModel.gson)

        // A null priceInfo also counts as empty, so missing price config shows the single text
        // line with empty strings filled in; otherwise authorized users see the VIP panel, others
        // the regular one, with the old price struck through.
        if (priceInfo?.vip_price.isNullOrEmpty()) {
            getCachedView(R.id.cl_price)!!.visibility = View.GONE
            getCachedView(R.id.cl_Vip_price)!!.visibility = View.GONE
            (getCachedView(R.id.tv_limit_price) as TextView).visibility = View.VISIBLE
            (getCachedView(R.id.tv_limit_price) as TextView).text = WelderexAppStringApi.text2Html(
                getString(
                    if (priceInfo?.vip_price.isNullOrEmpty()) R.string.purchase_book_price_no_vip_price else R.string.purchase_book_price,
                    priceInfo?.price?:"",
                    priceInfo?.vip_price?:""
                )
            )
        } else {
            (getCachedView(R.id.tv_limit_price) as TextView).visibility = View.GONE
            (getCachedView(R.id.cl_Vip_price) as ConstraintLayout).visibleOrGone(authorized)
            (getCachedView(R.id.cl_price) as ConstraintLayout).visibleOrGone(!authorized)
            (getCachedView(R.id.tv_price) as TextView).text = priceInfo?.price?:""
            (getCachedView(R.id.tv_price_discount) as TextView).text =
                WelderexAppStringApi.text2Html(
                    getString(
                        R.string.vip_price_read_dialog,
                        priceInfo?.vip_price?:""
                    )
                )
            (getCachedView(R.id.tv_vip_price) as TextView).text =
                WelderexAppStringApi.text2Html(priceInfo?.vip_price?:"")
            (getCachedView(R.id.tv_old_price) as TextView).text =
                WelderexAppStringApi.text2Html(
                    getString(
                        R.string.old_price_read_dialog,
                        priceInfo?.price?:""
                    )
                )
            (getCachedView(R.id.tv_old_price) as TextView).paintFlags =
                (getCachedView(R.id.tv_old_price) as TextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        (getCachedView(R.id.tv_limit_content) as TextView).text = when(limitType) {
            // 101 and 102 map to fixed lesson and reading messages; every other value, including 0
            // and null, is described by DailyFreeQuota.
            101 -> getString(R.string.purchase_lesson_limit)
            102 -> getString(R.string.purchase_reading_limit)
            else -> DailyFreeQuota.QuotaTools.getLimitDescription(limitType)
        }
        (getCachedView(R.id.btn_purchase_vip) as TextView).visibility = if (!authorized && !priceInfo?.vip_price.isNullOrEmpty()) View.VISIBLE else View.GONE

        // The tip is shown only to logged-out users, and tapping it opens the account module.
        val isLogin = WelderexAppAccountApi.isLogin()
        (getCachedView(R.id.tv_login_tip) as TextView).visibility =
            if (!isLogin) View.VISIBLE else View.GONE
        if (!isLogin)
            (getCachedView(R.id.tv_login_tip) as TextView).text =
                WelderexAppStringApi.text2Html(getString(R.string.get_member_right_info_with_login))

        // A membership holder skips the choice: the buy click runs during setup, starting the flow
        // when bookGrant is set and dismissing the dialog.
        if (WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.appMembershipGrant)) {
            (getCachedView(R.id.btn_purchase_buy) as TextView).callOnClick()
        }
    }

    /**
     * On a miss it searches the fragment's view; a null view or absent id returns null and caches
     * nothing, so a later call searches again.
     */
    private fun getCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> dismiss()
            R.id.tv_login_tip -> {
                BaseApplication.ModuleLauncher.prepare()
                BaseApplication.openAccountModuleWithFlag(activity, resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                // Reports a result to the caller even though no purchase took place, before the
                // dialog closes.
                purchaseCallback?.invoke(AppPurchaseResultInfo(null, false))
                dismiss()
            }
            R.id.btn_purchase_buy -> {
                bookGrant?.let {
                    viewModel.startPurchaseFlow(
                        activity,
                        it,
                        false,
                        purchaseCallback
                    )
                }
                dismiss()
            }
            R.id.btn_purchase_vip -> {
                // Authorized users take the same purchase flow as the buy button, with the
                // activity cast to BaseActivity (null if it is not one); the others go to
                // ProductPurchaseActivity, and purchaseCallback is not invoked on that path.
                if (authorized) {
                    bookGrant?.let {
                        viewModel.startPurchaseFlow(
                            activity as? BaseActivity,
                            it,
                            false,
                            purchaseCallback
                        )
                    }
                    dismiss()
                }else{
                    startActivity(Intent(this.context,ProductPurchaseActivity::class.java))
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Read back in onCreate; being private, only code inside this class can name them.
         */
        private const val ARG_BOOK_GRANT = "bundle_book_grant"
        private const val ARG_LIMIT_TYPE = "extra_limit_type"
    }

}
