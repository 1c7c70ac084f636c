/*
 * Shows the products the user holds grants for, under a header that switches between the logged-in
 * account and a login prompt. initViews wires the list to the inner adapter, sets an empty view
 * and makes every login state change re-run refreshAccountState. refreshAccountState reads the
 * login info, toggles the header, then fetches and filters the grant ids and hands them to
 * historyAdapter. For each grant id, the adapter's convert builds a row from the module config and
 * order info. loadData refreshes once from stored state, runs an auth request off the main thread,
 * then refreshes again.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi

import welderex.hub.GsonProvider
import welderex.hub.ModuleConfigStore
import welderex.hub.StringReplacer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserProductActivity : BaseActivity() {

    /**
     * Created once on first use and shared by convert and refreshAccountState to parse module
     * config.
     */
    private val gson by lazy {
        GsonProvider.create()
    }

    /**
     * Null until initViews runs, so the null-safe setNewData call in refreshAccountState does
     * nothing before then.
     */
    var historyAdapter: ActivateHistoryBookAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_user_product
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.mine_my_purchase)
        historyAdapter = ActivateHistoryBookAdapter()

        findViewById<RecyclerView>(R.id.recycle_view).layoutManager =
            LinearLayoutManager(hostActivity)
        findViewById<RecyclerView>(R.id.recycle_view).adapter = historyAdapter

        // attachToRoot is false, so the view is not added to that parent; the adapter shows it in
        // place of rows when the list is empty.
        val emptyView = LayoutInflater.from(hostActivity)
            .inflate(R.layout.layout_list_empty, findViewById<RecyclerView>(R.id.history_recycleView), false)
        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.ic_history)
        WelderexAppUiApi.setTint(
            emptyView.findViewById<ImageView>(R.id.iv_empty),
            ContextCompat.getColor(this, R.color.font_color_hint)
        )
        emptyView.findViewById<TextView>(R.id.tv_empty).setText(R.string.no_buy_history)
        historyAdapter?.setEmptyView(emptyView)
        findViewById<TextView>(R.id.tv_activate_history_account).setOnClickListener(View.OnClickListener {
            WelderexAppUiApi.navigateToLogin(this)
        })
        findViewById<LinearLayout>(R.id.ll_no_login).setOnClickListener(View.OnClickListener {
            WelderexAppUiApi.navigateToLogin(this)
        })
        // Each login state change refreshes the header and the list in a coroutine, so they match
        // the current account.
        observeLoginState {
            launch {
                refreshAccountState(this@UserProductActivity)
            }
        }
    }

    inner class ActivateHistoryBookAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_user_product, null) {

        init {
            WelderexAppAccountApi.isLogin
        }

        override fun setNewData(data: MutableList<String>?) {
            WelderexAppAccountApi.isLogin
            super.setNewData(data)
        }

        /**
         * Uses the grant id to look up the module config and the order info. If there is no
         * config, only the cover is set to the default image, and no text, visibility or click
         * listener is touched.
         */
        override fun convert(baseViewHolder: BaseViewHolder, grant: String) {
            val activity = this@UserProductActivity
            val entryInfo = ModuleConfigStore.loadModuleConfig(grant, activity.gson)
            val orderInfo = WelderexAppAuthApi.getOrderInfo(grant)

            if (entryInfo == null) {
                WelderexAppUiApi.loadNetImage(baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_cover), null, R.drawable.cover_module_default)
            } else {
                // Categories "1", "2" and "7" load the network cover with a placeholder. Any other
                // value, including a null introInfo or category, gets the fixed VIP book icon.
                when (entryInfo.introInfo?.category) {
                    "1", "2", "7" -> {
                        //图片
                        WelderexAppUiApi.loadNetImage(
                            baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_cover),
                            entryInfo.introInfo?.cover,
                            R.drawable.cover_module_default
                        )
                    }
                    else -> {
                        //其他
                        WelderexAppUiApi.loadResImage(baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_cover), R.drawable.ic_vip_book)
                    }
                }
                baseViewHolder.itemView.findViewById<TextView>(R.id.my_course_name).text = entryInfo.priceInfo?.title
                // A missing order gives empty strings here, so the label below falls back to the
                // order-number format with an empty argument.
                val orderNo = orderInfo?.order_id ?: ""
                val authCode = orderInfo?.card ?: ""

                // A non-empty card shows the auth-code label, otherwise the order number. For
                // example, card "" and order_id "A1" give title_order_no formatted with "A1".
                val sOrderNo: String =
                    if (authCode.isNullOrEmpty()) {
                        mContext.getString(R.string.title_order_no, orderNo)
                    } else {
                        mContext.getString(R.string.title_auth_code, orderInfo?.card)
                    }
                val genTime = orderInfo?.create_time ?: ""
                var sGenTime = ""
                if (genTime.isNotEmpty()) {
                    // create_time is taken as seconds and scaled to the milliseconds Date expects,
                    // e.g. "60" becomes 60000. An empty create_time leaves sGenTime empty.
                    val lTime = genTime.toLong() * 1000
                    val simpleDateFormat =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    sGenTime = mContext.getString(
                        R.string.title_activate_time,
                        simpleDateFormat.format(Date(lTime))
                    )
                }
                // No cert with a status other than 3 counts as invalid: the buy button shows, and
                // the order, time and account lines are hidden. Status 3 counts as expired even
                // without a cert, and any other case counts as normal. Both of these show the
                // details.
                if (orderInfo?.cert.isNullOrEmpty() && orderInfo?.status != 3) {
                    baseViewHolder.itemView.findViewById<TextView>(R.id.tv_book_status).text = mContext.getString(R.string.auth_status_invalid)
                    baseViewHolder.itemView.findViewById<TextView>(R.id.tv_buy).visibility = View.VISIBLE
                    baseViewHolder.itemView.findViewById<TextView>(R.id.tv_book_order).visibility = View.GONE
                    baseViewHolder.itemView.findViewById<TextView>(R.id.tv_book_time).visibility = View.GONE
                    baseViewHolder.itemView.findViewById<TextView>(R.id.tv_activate_account).visibility = View.GONE
                } else {
                    baseViewHolder.itemView.findViewById<TextView>(R.id.tv_book_status).text = activity.getString(
                        if (orderInfo?.status == 3) {
                            R.string.auth_status_expired
                        } else {
                            R.string.auth_status_nomal
                        }
                    )
                    baseViewHolder.itemView.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    baseViewHolder.itemView.findViewById<TextView>(R.id.tv_book_order).visibility = View.VISIBLE
                    baseViewHolder.itemView.findViewById<TextView>(R.id.tv_book_time).visibility = View.VISIBLE
                    baseViewHolder.itemView.findViewById<TextView>(R.id.tv_activate_account).visibility = View.VISIBLE
                    //隐藏未登录的情况标识
                    baseViewHolder.itemView.findViewById<LinearLayout>(R.id.ll_activate_click_login).visibility = View.GONE
                    baseViewHolder.itemView.findViewById<TextView>(R.id.tv_activate_clicktobind).visibility = View.GONE
                }
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_book_sub_title).text = entryInfo.introInfo?.press
                // The subtitle is hidden when press is null or empty.
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_book_sub_title).visibility = if (entryInfo.introInfo?.press.isNullOrEmpty()) View.GONE else View.VISIBLE
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_book_publisher).text =
                    mContext.getString(R.string.title_publisher, entryInfo.introInfo?.publisher)
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_book_publisher).visibility =
                    if (entryInfo.introInfo?.publisher.isNullOrEmpty()) View.GONE else View.VISIBLE
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_book_order).text = sOrderNo
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_book_time).text = sGenTime
                // This button is only made visible in the invalid branch.
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_buy).setOnClickListener { openPurchasePage() }
                // The valid branch hides this link, and the invalid branch leaves its visibility
                // as it is.
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_activate_clicktobind).setOnClickListener {
                    showAuthDialog()
                }
                // Tapping anywhere on the row passes this module's config and the activity to
                // openModule.
                baseViewHolder.itemView.setOnClickListener(View.OnClickListener {
                    openModule(entryInfo, activity)
                })
            }
        }

        private fun openPurchasePage() {
            mContext.startActivity(Intent(mContext, ProductPurchaseActivity::class.java))
        }

        private fun showAuthDialog() {
            // The context is cast to Activity, so openLogin receives null if mContext is not an
            // Activity.
            BaseApplication.applicationHolder.application.openLogin(mContext as? Activity)
        }
    }

    /**
     * 刷新账户信息（登录/未登录样式）
     */
    private fun refreshAccountState(activity: UserProductActivity) {
        // A user counts as logged in only when the info exists and auth is neither null, empty nor
        // exactly "-1". The comparison is case-sensitive.
        val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
        val isLogin =
            loginUserInfo != null &&
                    !loginUserInfo.auth.isNullOrEmpty() &&
                    !loginUserInfo.auth.equals("-1", false)
        if (isLogin) {
            findViewById<LinearLayout>(R.id.ll_no_login).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_has_login).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_activate_history_account).text =
                WelderexAppStringApi.text2Html(
                    getString(
                        R.string.current_account, StringReplacer.replace(loginUserInfo!!.username)
                    )
                )
        } else {
            findViewById<LinearLayout>(R.id.ll_no_login).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_has_login).visibility = View.GONE
        }
        val moduleList =
            WelderexAppAuthApi.getUserOrderGrants(true).toMutableList()
        // If "2051072" is present, it is dropped, together with every id in the dependence list of
        // the price info for "2051073". For example, [2051072, A, B] with dependence [B] becomes
        // [A]. If that price info or its dependence is missing or empty, only "2051072" is
        // dropped.
        if (moduleList.contains("2051072")) {
            moduleList.remove("2051072")
            val dybNative = ModuleConfigStore.loadModulePriceInfo("2051073", activity.gson)
            if (dybNative?.dependence.isNullOrEmpty().not()) {
                moduleList.removeAll(dybNative?.dependence!!)
            }
        }
        val mAdpater = activity.historyAdapter
        // Replaces the adapter's data, which makes convert run for each visible row; an empty list
        // shows the empty view.
        mAdpater?.setNewData(moduleList)
    }

    override fun loadData() {
        // The list first shows stored grants, then refreshes again after the auth request for
        // "2051073", so any grants it updates appear. Loading stays visible throughout.
        launch {
            showLoading(R.string.loading, true)
            refreshAccountState(this@UserProductActivity)
            // The request runs on the IO dispatcher. withContext then returns to the launching
            // coroutine's context, where the second refresh updates the views.
            withContext(Dispatchers.IO) {
                WelderexAppRequestApi.auth("2051073")
            }
            refreshAccountState(this@UserProductActivity)
            hideLoading()
        }
    }
}
