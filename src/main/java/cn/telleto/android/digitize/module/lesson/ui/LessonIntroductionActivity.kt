/*
 * Shows a product introduction page in an embedded web view and offers buttons to buy a
 * membership, start a trial, or log in. initWebView builds the web view and its JS bridge.
 * loadLessonPages then reads "product_dtype" from the intent, which later steps rely on. The web
 * view's resource requests come back through onRequest, which serves bytes from the audio cache,
 * the purchases store or the network. When it finds nothing, it returns an empty stream and shows
 * a reload message. The buttons open the purchase screen, download the game resource and then open
 * the study centre, or open the account module.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.repo.web.js.LessonIntroductionJsInterface
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.DailyFreeQuota
import welderex.hub.AudioCache
import welderex.hub.HomeModuleData
import welderex.hub.LogHelper as LogUtils
import welderex.hub.ModuleConfigStore
import welderex.hub.PurchaseStore
import welderex.hub.ResourceStoreProvider
import welderex.hub.getGson
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlinx.android.synthetic.main.fragment_lesson_intro_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LessonIntroductionActivity : BaseActivity(), View.OnClickListener, OnWelderexWebLoadListener{

    /**
     * Set only by updateLoginTip, and only when the user is logged out and the intro info lists
     * grants. Its uid is passed to the account module when the login tip is clicked.
     */
    private var lastOrderInfo: AppOrderInfo? = null //当前用户有会员权限的订单

    private var webView: WelderexWebView? = null

    private var jsInterface: LessonIntroductionJsInterface? = null

    private val productViewModel: PurchaseStore by viewModels()

    /**
     * Null until loadLessonPages reads the intent extra. While it is null or empty, onRequest
     * returns an empty stream and checkGameResourceFirst does nothing.
     */
    var productDtype: String? = null // 当前商品Dtype

    private val lessonViewModel: HomeModuleData by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_lesson_intro_detail

    override fun initWebView() {
        jsInterface = LessonIntroductionJsInterface(this)
        // jsInterface was assigned on the line above, so the !! cannot fail here.
        webView = WelderexWebView(BaseApplication.applicationHolder.getApplication2(), jsInterface!!, this)
        web_view.addView(webView)
        // -1 is MATCH_PARENT, so the web view fills its container in both directions.
        val params = webView!!.layoutParams as FrameLayout.LayoutParams
        params.width = -1
        params.height = -1
        webView!!.layoutParams = params
        jsInterface?.webView = webView
        tv_toolbar_title.text = getString(R.string.title_detail)
        // 更新按钮状态
        registerAuthListener {
            if (it) {
                updateMemberButtons()
                updateLoginTip()
            }
        }
    }

    override fun loadLessonPages() {
        launch {
            productDtype = intent?.getStringExtra("product_dtype")
            updateMemberButtons()
            updateLoginTip()
            // The first load shows whatever is already cached or stored. After the "pages"
            // resources and the page are fetched, the same page is loaded again so it picks up the new content.
            webView?.loadUrl("https://localhost/index.html")
            withContext(Dispatchers.IO) {
                // Throws if the intent had no "product_dtype" extra, because productDtype is
                // asserted non-null here.
                NetworkApi.requestPricePage("pages", listOf(productDtype!!))
                // the page itself: "<dtype>_html" into the purchases store, which the page reads
                productViewModel.updateResource(null, "${productDtype}_html")
            }
            webView?.loadUrl("https://localhost/index.html")
        }
    }

    /**
     * @Description 设置按钮状态
     */
    private fun updateMemberButtons() {
        // When authorized, only the enter button is shown. Otherwise both buttons are shown and
        // the second one reads as a free trial. Either way it leads to checkGameResourceFirst.
        val isAuth = DailyFreeQuota.isAuthorized("2051072", false)
        if (isAuth){
            open_member_btn.visibility = View.GONE
            free_taste_btn.visibility = View.VISIBLE
            free_taste_btn.text = getString(R.string.enter)
        }else{
            open_member_btn.visibility = View.VISIBLE
            free_taste_btn.visibility = View.VISIBLE
            free_taste_btn.text = getString(R.string.free_give_a_trial)
        }
        // Listeners are set again on every refresh; each call replaces the previous listener.
        open_member_btn.setOnClickListener(this)
        free_taste_btn.setOnClickListener(this)
    }

    private fun updateLoginTip() {
        if (WelderexAppAccountApi.isLogin()){
            user_login_tip.visibility = View.GONE
        }else{
            // A logged-out user sees the tip only when the intro info has grants and an order
            // carrying one of them exists. In every other case the tip is hidden.
            val gson = productViewModel.getGson()
            val productInfo = ModuleConfigStore.parseIntroInfo(productDtype, gson)
            if (productInfo?.grant.isNullOrEmpty()) {
                user_login_tip.visibility = View.GONE
            } else {
                // 课程学习权限可用，获取有效权限的订单
                lastOrderInfo = WelderexAppAuthApi.getLastOrderInfo(productInfo?.grant!!)
                if (lastOrderInfo != null) {
                    user_login_tip.visibility = View.VISIBLE
                    user_login_tip.text = WelderexAppStringApi.text2Html(getString(R.string.get_member_right_info_with_login))
                    user_login_tip.setOnClickListener(this)
                } else {
                    user_login_tip.visibility = View.GONE
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.open_member_btn -> { // 发起开通会员请求
                // If mActivity is null, nothing is started.
                mActivity?.let { it.startActivity(Intent(it, ProductPurchaseActivity::class.java)) }
            }

            R.id.free_taste_btn -> { // 发起免费试用请求
                checkGameResourceFirst()
            }

            R.id.user_login_tip -> { // 登录账号
                BaseApplication.applicationHolder.getApplication2().openAccountModule(this,
                        uid = lastOrderInfo?.uid)
            }

        }
    }

    //下载课程资源文件后再跳转
    private fun checkGameResourceFirst(){
        // The dtype is captured here so the callback can record study progress; without a product
        // this method returns silently.
        val dtype = productDtype ?: return
        val info = lessonViewModel.getIntroInfo(productDtype)
        // Both the download result and the missing-info case end up in this callback. On true, it
        // records the study time and opens the game centre; on false, it shows an error toast.
        val callback: (Boolean) -> Unit = { result ->
            if (result) {
                // The study record is written with the server time before navigating away.
                DatabaseApi.instance.updateStudyRecord(WelderexAppEnvApi.getServertime(), dtype)
                val intent = Intent(mActivity, StudyGameCenterActivity::class.java)
                intent.putExtra("product_dtype", productDtype)
                startActivity(intent)
            } else {
                WelderexAppUiApi.showToast(R.string.ciku_down_erro)
            }
        }
        // The resource is named from the intro id; for example, id 12 gives "12.game".
        if (info != null && !info.dtype.isNullOrEmpty()) {
            val resourceName = "${info.id}.game"
            launch {
                lessonViewModel.loadGameResource(this@LessonIntroductionActivity, resourceName, info, callback)
            }
            return
        }
        WelderexLogApi.eLog("checkGameResource() failed gameIntroInfo=null or dtype=${info?.dtype} is null!")
        // Invoking the callback with false shows the same toast as a failed download.
        callback(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The JS bridge is released after the base class has finished its own teardown.
        jsInterface?.release()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onPageStarted(url: String?) {
        // A new load hides any earlier reload message and shows the loading indicator.
        tv_reload.visibility = View.GONE
        ll_loading.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        ll_loading.visibility = View.GONE
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onRequest(url: String?): InputStream? {
        // Returning an empty stream here skips both the lookup and the reload message.
        if (productDtype.isNullOrEmpty()) return ByteArrayInputStream(ByteArray(0))
        val value = productViewModel
        val dtype = productDtype!!
        // Used when a stored copy is served, so the store is updated in the background for later
        // requests while the current response uses the stored bytes.
        val refreshResource: (String) -> Unit = { downloadUrl ->
            launch(Dispatchers.IO) {
                productViewModel.updateResource(url, downloadUrl)
            }
        }
        LogUtils.log("url: ", url, WelderexLogApi, PurchaseStore.TAG)

        var inputStream: InputStream? = null
        if (!url.isNullOrEmpty()) {
            try {
                val fileName = url.replace("https://localhost/", "")
                if (fileName.contains("index.html")) {//H5页面
                    // The page is read from the cache first, then from the stored "<dtype>_html"
                    // entry (loadLessonPages fetches it). It is never downloaded here.
                    var data = AudioCache.readCache(dtype, fileName)
                    if (data == null){
                        data = ResourceStoreProvider.readBytes(value.purchasesKey, "${dtype}_html")
                    }
                    if (data != null) {
                        inputStream = ByteArrayInputStream(data)
                    }
                } else {//图片等一些其他文件
                    // Lookup order is cache, then store (which also triggers a background
                    // refresh), then a network download whose result is written to the cache.
                    var data = AudioCache.readCache(dtype, fileName)
                    if (data == null) {
                        data = ResourceStoreProvider.readBytes(value.purchasesKey, fileName)
                        if (data == null) {
                            data = NetworkApi.downloadBytes(fileName)
                            AudioCache.writeCache(dtype, fileName, data)
                        } else {
                            refreshResource(fileName)
                        }
                    }
                    if (data != null) {
                        inputStream = ByteArrayInputStream(data)
                    }
                }

            } catch (e: Exception) {
                // Any failure while reading or downloading is treated as missing content, which
                // falls through to the reload message.
                inputStream = null
            }
            if (inputStream == null) LogUtils.log("url: ", url, WelderexLogApi, PurchaseStore.TAG)
        }
        if (inputStream == null){
            // The web view always receives a stream, never null. The error text is shown and the
            // loading indicator is hidden through a coroutine.
            inputStream = ByteArrayInputStream(ByteArray(0))
            launch {
                tv_reload.setText(R.string.refresh_error_net_suggestion_data)
                tv_reload.visibility = View.VISIBLE
                ll_loading.visibility = View.GONE
            }
        }
        return inputStream
    }
}
