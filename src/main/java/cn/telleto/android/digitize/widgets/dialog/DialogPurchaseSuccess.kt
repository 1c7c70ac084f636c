/*
 * Shows a post-purchase dialog that reports the account's activation state and lists the purchased
 * products. onCreate reads the grant code from the arguments, and bindViews then uses it to pick
 * the texts and to fill the list. The list holds either one entry for that grant or one entry per
 * order grant of the user. Logged-in users get a cancelable dialog; others get a non-cancelable
 * one with a bind button. While checkBindOnResume is true, onResume re-checks login and either
 * dismisses or shows the bind-later option.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.pojo.ProductPurchaseInfo
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi

import com.welderex.account.api.WelderexAccountModuleApi
import welderex.hub.BindClickListener
import welderex.hub.BindLaterClickListener
import welderex.hub.CommitClickListener
import welderex.hub.GsonProvider
import welderex.hub.ModuleConfigStore
import welderex.hub.Triple

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DialogPurchaseSuccess : BaseDialogFragment(), View.OnClickListener {
    /**
     * Only read when grant equals "2051073", where it picks the renewal wording over the member
     * wording; it must be set before bindViews runs.
     */
    var isRenewal = false
    /**
     * Taken from the "extra_grant" argument; null or empty makes bindViews list all of the user's
     * order grants instead of a single one.
     */
    private var grant: String? = null
    /**
     * Makes onResume re-check login; dismiss clears it, so a later resume skips the check.
     */
    internal var checkBindOnResume = false
    private val gson: Gson by lazy { GsonProvider.create() }

    /**
     * Recomputes the size from getWindowParams and writes it back to the window attributes, so the
     * dialog follows the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val params = getWindowParams()
        (dialog?.window)?.let {
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = params.first
            layoutParams.height = params.second
            layoutParams.dimAmount = params.third
            it.attributes = layoutParams
        }
    }

    /**
     * In landscape the window is 60% of the screen width and 70% of its height, so 2400x1080 gives
     * 1440x756. Portrait uses full width and content height, and both cases dim by 0.7.
     */
    override fun getWindowParams(): Triple<Int, Int, Float> {
        val metrics = resources.displayMetrics
        return if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val realWidth = metrics.widthPixels * 6 / 10
            val realHeight = metrics.heightPixels * 7 / 10
            Triple(realWidth, realHeight, 0.7f)
        } else {
            Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
        }
    }

    override fun initData() {

    }

    override fun getLayoutId() = R.layout.layout_dialog_purchase_success

    override fun onClick(v: View?) {
        if (v?.id == R.id.fab_close) {
            dismiss()
        }
    }

    /**
     * Reads grant ahead of super.onCreate, so it is already set for anything the base class
     * triggers during creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            grant = bundle.getString("extra_grant")
        }
        super.onCreate(savedInstanceState)
    }

    override fun bindViews() {
        getRootView().findViewById<View>(R.id.fab_close).setOnClickListener(this)
        val info = WelderexAppAccountApi.getLoginUserInfo()
        // True only for this exact code; a null grant gives false.
        val targetGrant = "2051073" == grant
        val isLogin = WelderexAppAccountApi.isLogin(info)
        // Logged in: the status text has three cases: the special grant with renewal, the special
        // grant alone, or any other grant, each filled with the user's display name.
        if (isLogin) {
            getRootView().findViewById<TextView>(R.id.tv_bind_next_time).visibility = View.GONE
            val userName = WelderexAccountModuleApi.userShowName(info?.username)
            getRootView().findViewById<TextView>(R.id.tv_account_status).text = if (targetGrant) if (isRenewal) getString(
                R.string.account_auth_success_renewal, userName
            ) else getString(
                R.string.account_auth_success_member, userName
            ) else getString(
                R.string.account_auth_success, userName
            )
            getRootView().findViewById<TextView>(R.id.tv_dialog_title).setTextColor(WelderexAppUiApi.getCompatColor(R.color.theme_color))
            getRootView().findViewById<TextView>(R.id.tv_bind_info).setText(R.string.activate_hint_login)
            getRootView().findViewById<TextView>(R.id.btn_commit).setOnClickListener(CommitClickListener(this, 3))
            isCancelable = true
        } else {
            // Back and outside taps no longer close the dialog, though fab_close still dismisses
            // it through onClick.
            isCancelable = false
            getRootView().findViewById<TextView>(R.id.tv_account_status).setText(
                if (targetGrant) if (isRenewal) R.string.message_has_activate_renewal
                else R.string.message_has_activate_member
                else R.string.message_has_activate
            )
            getRootView().findViewById<TextView>(R.id.tv_bind_info).text = WelderexAppStringApi.text2Html(
                getString(
                    if (targetGrant) R.string.activate_finish_no_bind_member else R.string.activate_finish_no_bind
                )
            )
            getRootView().findViewById<TextView>(R.id.tv_dialog_title).text = getString(R.string.trade_important_tip)
            getRootView().findViewById<TextView>(R.id.tv_dialog_title).setTextColor(WelderexAppUiApi.getCompatColor(R.color.main_red))
            getRootView().findViewById<TextView>(R.id.btn_commit).setText(R.string.activate_bind)
            getRootView().findViewById<TextView>(R.id.btn_commit).setOnClickListener(BindClickListener(this, 1))
        }
        val list = ArrayList<ProductPurchaseInfo>()
        // An empty grant lists every order grant of the user, and an empty order list closes the
        // dialog at once.
        if (grant.isNullOrEmpty()) {
            val userGrantCodeList = WelderexAppAuthApi.getUserOrderGrants(false)
            if (userGrantCodeList.isNullOrEmpty()) {
                // 错误情况，直接退出
                dismiss()
                return
            }
            // Only when the user holds "2051072" is the price info of "2051073" loaded; its
            // dependence list filters the loop below.
            val parent = if (userGrantCodeList.contains("2051072")) ModuleConfigStore.getPriceInfo("2051073", gson) else null
            userGrantCodeList.forEach {
                // With no parent or an empty dependence list, every grant is added. Otherwise
                // grants in dependence are skipped, so grants [2051072, X] with dependence [X]
                // list only 2051072.
                if (parent?.dependence.isNullOrEmpty() || !(parent?.dependence?.contains(it)!!)) {
                    list.add(ProductPurchaseInfo().apply {
                        title = ModuleConfigStore.getPriceInfo(it, gson)?.title
                    })
                }
            }
        } else {
            // Single-grant path: one entry whose deadline comes from ettl in seconds, shown as
            // yyyy-MM-dd in the default time zone, so 86400 gives 1970-01-02 in UTC.
            val grantInfo = WelderexAppAuthApi.getOrderInfo(grant!!, WelderexAppAccountApi.getCurrentLoginUserUid())
            list.add(ProductPurchaseInfo().apply {
                // The qualified this is needed because inside apply a bare grant refers to the
                // ProductPurchaseInfo field.
                grant = this@DialogPurchaseSuccess.grant
                grantInfo?.let {
                    if (it.eperiod == true) {
                        // An ettl of zero or less leaves deadline unset.
                        if (it.ettl > 0) {
                            deadline = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                                Date(it.ettl * 1000)
                            )
                        }
                    } else {
                        if (it.ettl > 0) {
                            deadline = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                                Date(it.ettl * 1000)
                            )
                        }
                    }
                }
                title = ModuleConfigStore.getPriceInfo(this@DialogPurchaseSuccess.grant, gson)?.title
            })
        }
        val adapter = PurchaseResultAdapter(list)
        getRootView().findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        getRootView().findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        // Nested scrolling is turned off on the list.
        getRootView().findViewById<RecyclerView>(R.id.recycle_view).isNestedScrollingEnabled = false

    }

    override fun onResume() {
        super.onResume()
        // Once the user has logged in, the dialog is no longer needed and closes. Otherwise the
        // bind-later text becomes visible and clickable.
        if (checkBindOnResume) {
            if (!WelderexAppAccountApi.isLogin()) {
                getRootView().findViewById<TextView>(R.id.tv_bind_next_time).visibility = View.VISIBLE
                getRootView().findViewById<TextView>(R.id.tv_bind_next_time).setOnClickListener(BindLaterClickListener(this, 3))
            } else {
                dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cleared after closing, so this dialog's onResume no longer runs the login check.
        checkBindOnResume = false
    }

    companion object {
        private val TAG by lazy { "DialogPurchaseSuccess" }
    }

    inner class PurchaseResultAdapter(list: ArrayList<ProductPurchaseInfo>): BaseQuickAdapter<ProductPurchaseInfo, BaseViewHolder>(R.layout.item_product_name, list) {

        /**
         * Binds only the title, so deadline and grant are not shown by this adapter; null items
         * leave the row unchanged.
         */
        override fun convert(baseViewHolder: BaseViewHolder, item: ProductPurchaseInfo?) {
            item?.let {
                baseViewHolder.setText(R.id.tv_title, it.title)
            }
        }

    }
}
