/*
 * Shows a detail screen for one app item: a full-screen WelderexWebView loads a local page, while
 * tv_price and tv_switch_into_v6 act as purchase and switch buttons. Their text, color and
 * visibility depend on the page source, the login state, and authorization for the ids 2051073 and
 * 2051072. initPayAndWeb starts the pay service and builds the web view, then on the IO dispatcher
 * refreshes prices, renews and requests authorization before refreshing both buttons on the main
 * thread. The shared state in pageName, priceInfo, isLoginChecked and appTypeDtype drives
 * refreshButtons, which onResume and the purchase dialog's dismiss callback also rerun. A login
 * started from the guide_page close dialog sets resumeCheckPending, so that onResume either
 * restarts MainActivity or shows a notice.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.repo.web.js.BigImageJsInterface
import cn.telleto.android.digitize.widgets.dialog.DialogOldUserBenefits
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.pay.api.WelderexAppPayApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.hub.showMaterialAlertDialog2
import welderex.hub.ClickActionListener4
import welderex.hub.DeviceUtils
import welderex.hub.GsonProvider
import welderex.hub.PreferenceSetting
import welderex.hub.WordSearchCacheViewModel
import welderex.hub.DialogHelper2
import welderex.hub.ModuleConfigStore
import welderex.hub.DimenUtils
import welderex.hub.ViewModelFactory
import welderex.hub.gone
import welderex.hub.visible

import java.io.InputStream

import kotlinx.android.synthetic.main.activity_app_detail_layout.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 描述: v6APP详情，展示价格信息，关联网页显示介绍内容，并提供购买接口
 */
class AppDetailActivity : BaseActivity(), OnWelderexWebLoadListener {

    /**
     * Gson is created only on first use, which happens in refreshPriceInfo.
     */
    private val gsonLazy: Lazy<Gson> = lazy { GsonProvider.getGson() }

    /**
     * Read and written through the PreferenceSetting delegate under key "095". The value 8012
     * selects the restart path in restartCallback and the go_now label in refreshButtons, and
     * restartCallback resets it to 8215.
     */
    private var appTypeDtype: Int by PreferenceSetting("095", 8215)

    /**
     * Scoped to hostActivity through ViewModelFactory; the !! throws if hostActivity is null when
     * the value is first read, which initView does.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(hostActivity!!, ViewModelFactory()).get(WordSearchCacheViewModel::class.java)
    }

    /**
     * Comes from the extra_page intent extra; the value guide_page changes the close button, the
     * button labels and the code passed to the purchase dialog.
     */
    override var pageName: String? = null

    private var webView: WelderexWebView? = null

    /**
     * Created in initPayAndWeb and passed to the web view, and the web view is later handed back
     * to it through setWebView.
     */
    private var bigImageJsInterface: BigImageJsInterface? = null

    /**
     * Stays null until refreshPriceInfo runs without local authorization for 2051073;
     * showPurchaseDialog does nothing while it, or its onetime entry, is missing.
     */
    private var priceInfo: HomeModuleInfo.HomeModulePriceInfo? = null

    private var oldUserBenefitsDialog: DialogOldUserBenefits? = null

    // 视图模型检查失败时为 true，此时不显示免费领取 VIP
    private var isLoginChecked = false

    // 是否需要在 onResume 时检查登录后的授权状态
    private var resumeCheckPending = false

    override fun getLayoutId(): Int = R.layout.activity_app_detail_layout

    /**
     * Sets up an edge-to-edge layout with light status bar icons, reads the page source and wires
     * the three buttons; web content is loaded separately in initPayAndWeb.
     */
    override fun initView() {
        statusBarMode = 3
        WindowCompat.setDecorFitsSystemWindows(window, false)
        DimenUtils.applyDensity(this)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }

        pageName = intent?.getStringExtra("extra_page")

        // The callback inverts success into isLoginChecked, which refreshButtons reads when
        // deciding whether to offer free_get_a_vip.
        viewModelLazy.value.checkShouldRestart { success, _ ->
            isLoginChecked = !success
        }

        tv_switch_into_v6.setOnClickListener(ClickActionListener4(this, 0))

        tv_price.setOnClickListener {
            showPurchaseDialog()
        }

        iv_close.setOnClickListener {
            // On the guide page, closing asks the user to log in instead of finishing; any other
            // page finishes directly.
            if (pageName == "guide_page") {
                DialogHelper2.showMaterialAlertDialog2(
                    hostActivity,
                    title = getString(R.string.title_prompt), message = getString(R.string.old_user_hint2),
                    positiveButtonText = getString(R.string.go_now),
                    negativeButtonText = getString(R.string.i_know)
                ) { dialog, witch ->
                    when (witch) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            dialog?.dismiss()
                            // 跳转登录，返回后在 onResume 中检查授权
                            BaseApplication.getInstance().startLogin(this@AppDetailActivity)
                            // Set after startLogin so that the next onResume runs the post-login
                            // authorization check once.
                            resumeCheckPending = true
                        }

                        else -> {
                            dialog?.dismiss()
                        }
                    }
                }
            } else {
                finish()
            }
        }
    }

    /**
     * The network calls run off the main thread inside one coroutine, so the buttons are refreshed
     * only after the price update, renew and auth calls have returned.
     */
    override fun initPayAndWeb() {
        WelderexAppPayApi.startPayService(this)

        // This first pass uses only locally stored authorization and price data, so the page has
        // values before the network calls finish.
        refreshPriceInfo()

        launch(Dispatchers.Main) {
            bigImageJsInterface = BigImageJsInterface(hostActivity)

            // Replaces the close handler set in initView with a plain finish for every page.
            iv_close.setOnClickListener { finish() }

            // Builds the web view with the application context and uses this activity as its load
            // listener.
            webView = WelderexWebView(BaseApplication.getInstance(), bigImageJsInterface!!, this@AppDetailActivity).apply {
                // Returning true consumes long presses, so the default long-press handling does
                // not run.
                setOnLongClickListener { true }
            }

            fl_fragment_container.run {
                removeAllViews()
                addView(webView)
            }
            webView?.run {
                // The cast relies on fl_fragment_container being a FrameLayout, whose addView has
                // just attached LayoutParams of that type.
                layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                    width = FrameLayout.LayoutParams.MATCH_PARENT
                    height = FrameLayout.LayoutParams.MATCH_PARENT
                }
            }
            bigImageJsInterface?.setWebView(webView)

            webView?.loadUrl("https://localhost/upgrade/app.html")

            // The three calls run one after another on the IO dispatcher, and the coroutine
            // resumes on Main only after the last one returns.
            withContext(Dispatchers.IO) {
                NetworkApi.updateHomeModulePrice2()

                WelderexAppRequestApi.renew()

                WelderexAppRequestApi.auth(
                    listOf(
                        "2051073",
                        "2051072"
                    )
                )
            }

            // This second pass reads the authorization and price data that the calls above may
            // have updated.
            refreshPriceInfo()
            refreshButtons()

            // 指引页面隐藏关闭按钮
            if (pageName == "guide_page") iv_close.visibility = View.GONE else iv_close.visibility = View.VISIBLE
        }
    }

    /**
     * 描述：刷新本地授权状态与价格信息
     */
    private fun refreshPriceInfo() {
        // 如果本地标识为已购则不显示价格
        val localAuth =
            WelderexAppAuthApi.isAuthorize("2051073", false)

        // tv_hint is shown in both branches, because this runs before the early return.
        tv_hint.visibility = View.VISIBLE

        // When 2051073 is already authorized locally, the price button is hidden and priceInfo
        // keeps its previous value.
        if (localAuth) {
            tv_price.visibility = View.GONE
            return
        }

        val gson = gsonLazy.value

        // Price data for 2051073 comes from ModuleConfigStore and is parsed with the shared Gson.
        priceInfo = ModuleConfigStore.getAppPrice("2051073", gson)

        // 一次性购买项，当前未使用
        priceInfo?.quantity_subs?.firstOrNull { it.payType == "onetime" }
    }

    /**
     * 描述：根据页面来源与授权状态刷新按钮文字和颜色
     */
    private fun refreshButtons() {
        // refreshButtons does not read priceInfo, only the page source, login, authorization and
        // the stored app type, so it can run before any price data exists.
        val isOldVersion2 = pageName == "guide_page"

        if (isOldVersion2) {
            tv_price.visible()

            // If logged in with 2051072 authorized, tv_price offers to continue the old version
            // and the switch button offers the trial. If logged in without it, tv_price shows
            // direct-purchase text rendered as HTML and the switch button shows go_now. If logged
            // out, the labels are the old-version and trial texts.
            when (WelderexAppAccountApi.isLogin()) {
                true -> {
                    if (WelderexAppAuthApi.isAuthorize("2051072", false)) {
                        tv_price.text = getString(R.string.continue_use_old_version_ben)
                        tv_price.setBackgroundColor(resources.getColor(R.color.bg_book_vip))

                        tv_switch_into_v6.text = getString(R.string.trail_now_ben)
                        tv_switch_into_v6.setBackgroundColor(resources.getColor(R.color.bg_price_ebook))
                    } else {
                        tv_price.text = WelderexAppStringApi.text2Html(getString(R.string.buy_directly_v6))
                        tv_price.setBackgroundColor(resources.getColor(R.color.bg_price_ebook))

                        tv_switch_into_v6.text = getString(R.string.go_now)
                        tv_switch_into_v6.setBackgroundColor(resources.getColor(R.color.bg_book_vip))
                    }
                }

                else -> {
                    tv_price.text = getString(R.string.user_old_version)
                    tv_price.setBackgroundColor(resources.getColor(R.color.bg_price_ebook))

                    tv_switch_into_v6.text = getString(R.string.trail_now_ben)
                    tv_switch_into_v6.setBackgroundColor(resources.getColor(R.color.bg_book_vip))
                }
            }
        } else {
            tv_price.setBackgroundColor(resources.getColor(R.color.bg_price_ebook))
            tv_switch_into_v6.setBackgroundColor(resources.getColor(R.color.bg_book_vip))

            // Example: 2051072 is authorized but checkShouldRestart reported success, so
            // isLoginChecked is true and tv_price is hidden.
            if (WelderexAppAuthApi.isAuthorize("2051072", false) && !isLoginChecked) {
                tv_price.text = getString(R.string.free_get_a_vip)
                tv_price.visible()
            } else {
                tv_price.gone()
            }

            if (appTypeDtype == 8012 || WelderexAppAuthApi.isAuthorize("2051073", false)) {
                tv_switch_into_v6.text = getString(R.string.go_now)
            } else {
                tv_switch_into_v6.text = getString(R.string.activate_now_now)
            }
        }

        // This applies to both branches. Example: on the guide page, tv_price was made visible
        // above, but when logged in with a zero ettl on the 2051073 order, or with no order at
        // all, it is hidden again.
        val rightAuth = WelderexAppAuthApi.getOrderInfo("2051073")

        // 剩余时间为默认值且已登录时隐藏此按钮
        if ((rightAuth?.ettl ?: 0L) == 0L && WelderexAppAccountApi.isLogin()) tv_price.gone()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}

    /**
     * Each requested url is passed to the view model's resolveDataUrl, and its stream, possibly
     * null, is returned to the web view.
     */
    override fun onRequest(url: String?): InputStream? = viewModelLazy.value.resolveDataUrl(url, null, "", false)

    override fun onProgressChanged(progress: Int) {}

    override fun onPageStarted(url: String?) {}

    override fun onPageFinished(url: String?) {}

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}

    /**
     * Acts only when priceInfo holds a onetime entry. If needLogin is set and the user is not
     * logged in, it starts login and returns without a dialog. Otherwise it opens the purchase
     * dialog with code 997 on the guide page and 998 elsewhere, and runs restartCallback when that
     * dialog is dismissed.
     */
    fun showPurchaseDialog() {
        priceInfo?.quantity_subs?.firstOrNull { it.payType == "onetime" }?.apply {
            // 需要登录时先跳转登录
            if (needLogin && !WelderexAppAccountApi.isLogin()) {
                BaseApplication.getInstance().startLogin(this@AppDetailActivity)
                return
            }

            DialogHelper2.showPurchaseDefault(
                this@AppDetailActivity,
                if (pageName == "guide_page") 997 else 998
            )?.dismissAction = restartCallback
        }
    }

    /**
     * 描述：购买对话框回调，需要时重启主页，否则刷新价格与按钮
     */
    private val restartCallback: () -> Unit = {
        if (appTypeDtype == 8012) {
            // When appTypeDtype was 8012, it is reset to 8215 before the main screen is relaunched
            // with extra_restart, and then this page closes. Otherwise both refreshes rerun, so
            // the page shows any purchase made in the dialog.
            appTypeDtype = 8215

            // The pad check picks MainPadActivity or MainActivity; the onResume path below always
            // uses MainActivity.
            val intent = if (DeviceUtils.isPad(BaseApplication)) {
                Intent(hostActivity, MainPadActivity::class.java)
            } else {
                Intent(hostActivity, MainActivity::class.java)
            }
            intent.putExtra("extra_restart", true)
            startActivity(intent)

            closePage()
        } else {
            refreshPriceInfo()
            refreshButtons()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the web view after the base teardown; webView is still null if initPayAndWeb
        // never built it.
        webView?.release()
    }

    override fun onResume() {
        super.onResume()

        // 每次 resume 刷新按钮状态
        refreshButtons()

        // 登录返回后检查旧版授权
        if (resumeCheckPending) {
            // Cleared first so the check runs once per login attempt; if the user comes back
            // without logging in, nothing else happens.
            resumeCheckPending = false

            if (WelderexAppAccountApi.isLogin()) {
                if (WelderexAppAuthApi.isAuthorize("2051072", false)) {
                    // If logged in with 2051072 authorized, appTypeDtype becomes 8012 and the main
                    // screen restarts. If logged in without it, a notice dialog is shown whose
                    // button only dismisses it.
                    appTypeDtype = 8012

                    startActivity(Intent(hostActivity, MainActivity::class.java).apply {
                        putExtra("extra_restart", true)
                    })
                    closePage()
                } else {
                    WelderexAppUiApi.showNativeCommonDialog(
                        hostActivity,
                        title = getString(R.string.title_prompt),
                        desc = getString(R.string.switch_to_v5_hint1),
                        okText = getString(R.string.i_know),
                        onPurchase = { dialog, _ -> dialog?.dismiss() }
                    )
                }
            }
        }
    }

    /**
     * Public accessors for the stored appTypeDtype value, which go through the same
     * PreferenceSetting delegate.
     */
    fun getAppType(): Int = appTypeDtype

    fun setAppType(type: Int) {
        appTypeDtype = type
    }
}
