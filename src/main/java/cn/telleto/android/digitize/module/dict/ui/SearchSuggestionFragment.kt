/*
 * Shows search suggestions in a web page hosted by this fragment and keeps that page supplied with
 * the current query. setupWebView creates the JS bridge from the two activity-scoped view models,
 * builds the web view around it, attaches listeners and loads one of two local pages, chosen by
 * the input type read in onCreate. The search view model answers the requests the web view passes
 * to onRequest; an empty result brings up a reload prompt. When the page finishes loading,
 * applySearchText sends the stored key through the bridge. The page can also send popup JSON that
 * may open a stroke dialog after a purchase check.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.pojo.WebviewCallBack
import cn.telleto.android.digitize.repo.web.js.SuggestJsInterface
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.DeviceUtils
import welderex.hub.EventTracker
import welderex.hub.DailyRecommendViewModel
import welderex.hub.WordSearchCacheViewModel
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class SearchSuggestionFragment : BaseFragment(), View.OnClickListener, OnWelderexWebLoadListener {
    /**
     * Holds the stroke dialog last opened by handleSvgImageRequest; it is dismissed on any
     * configuration change.
     */
    private var dialog: DialogStrokeShow? = null
    private var webView: WelderexWebView? = null
    /**
     * Holds the latest query. onPageFinished and the reload button reuse it to send the query to
     * the page again.
     */
    private var searchKey: String? = null
    private var inputType: String? = null
    /**
     * Receives true when the fragment resumes and false when the page reports a touch through the
     * bridge.
     */
    var pageStateListener: WordSearchActivity.VisibilityCallback? = null

    private val searchViewModel: WordSearchCacheViewModel by activityViewModels()

    private val suggestViewModel: DailyRecommendViewModel by activityViewModels()

    var suggestJsInterface: SuggestJsInterface? = null

    /**
     * Keyed by the JS method name, so each new popup request replaces the entry stored by the
     * previous one.
     */
    private val callbackMap = LinkedHashMap<String, WebviewCallBack>()

    /**
     * The null check keeps this from failing when the loading view cannot be found.
     */
    override fun hideLoading() {
        if (findViewById<LinearLayout>(R.id.ll_loading) != null) {
            findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
        }
    }

    /**
     * Hides the reload prompt and the loading view, stores the key, copies it into the view model
     * and sends it to the bridge with the vvip flag. Before setupWebView has run, the bridge is
     * null and only the stored state changes; onPageFinished sends the key later.
     */
    fun applySearchText(key: String?) {
        findViewById<TextView>(R.id.tv_reload)?.let {
            findViewById<TextView>(R.id.tv_reload).visibility = View.GONE
            hideLoading()
        }
        searchKey = key

        // 更新 WordSearchCacheViewModel 的 inputText
        searchViewModel.inputText = key

        // 直接调用 SuggestJsInterface 的方法
        suggestJsInterface?.updataSearchText(key, vvip)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_suggestion
    }

    override fun initData() {
    }

    /**
     * The reload button does not reload the page. It only sends the stored key to the page again
     * through applySearchText.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_reload -> {
                findViewById<TextView>(R.id.tv_reload)?.let {
                    findViewById<TextView>(R.id.tv_reload).visibility = View.GONE
                    hideLoading()
                }
                applySearchText(searchKey)
            }

            R.id.iv_close -> {
                closePage()
            }
        }
    }

    /**
     * Dismisses the dialog but keeps the reference in the field.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The elvis keeps a key set through applySearchText before onCreate, so the argument does
        // not overwrite it.
        searchKey = searchKey ?: arguments?.getString("extra_input_key")
        inputType = arguments?.getString("extra_input_type")
    }

    /**
     * Releases the bridge when the view goes away. The webView field still points at the old view
     * until setupWebView replaces it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        WelderexLogApi.error(getLogTag(), "onDestroyView()")
        suggestJsInterface?.release()
    }

    /**
     * Sends the stored key once the page is ready, so a key set while the page was still loading
     * reaches it.
     */
    override fun onPageFinished(url: String?) {
        applySearchText(searchKey)
        hideLoading()
        //一次性的
        if (showImageGuidePage) {
            findViewById<LinearLayout>(R.id.ll_suggest_guide).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_suggest_guide).setOnClickListener {
                findViewById<LinearLayout>(R.id.ll_suggest_guide).visibility = View.GONE
            }
            showImageGuidePage = false
        } else {
            findViewById<LinearLayout>(R.id.ll_suggest_guide).visibility = View.GONE
        }
    }

    /**
     * Shows a transparent loading overlay with its text cleared, but only when the reload view can
     * be found.
     */
    override fun onPageStarted(url: String?) {
        findViewById<TextView>(R.id.tv_reload)?.let {
            findViewById<TextView>(R.id.tv_reload).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_loading)?.let {
                findViewById<TextView>(R.id.tv_loading).text = null
                findViewById<LinearLayout>(R.id.ll_loading).setBackgroundResource(R.color.base_transparent)
                findViewById<LinearLayout>(R.id.ll_loading).visibility = View.VISIBLE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onProgressChanged(progress: Int) {

    }

    /**
     * The view model produces the response body for the URL. A null result is replaced by an empty
     * stream, so the web view still gets a response, and the reload prompt is shown.
     */
    override fun onRequest(url: String?): InputStream? {
        var inputStream = searchViewModel.handleSuggestionUrl(url, null)

        // 数据获取失败时返回空流并显示重新加载提示
        if (inputStream == null) {
            inputStream = ByteArrayInputStream(ByteArray(0))
            // The view changes run through launch rather than directly inside the request
            // callback.
            launch {
                findViewById<TextView>(R.id.tv_reload)?.let {
                    findViewById<TextView>(R.id.tv_reload).setText(
                        R.string.refresh_error_net_suggestion_data
                    )
                    findViewById<TextView>(R.id.tv_reload).visibility = View.VISIBLE
                    hideLoading()
                }
            }
        }

        return inputStream
    }

    /**
     * Resumes the web view and tells the listener the page is visible again.
     */
    override fun onResume() {
        super.onResume()
        webView?.onResume()
        pageStateListener?.onVisibilityChanged(true)
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    /**
     * The order matters: the bridge must exist before the web view, because the web view's
     * constructor takes it. The container is cleared first, so a repeated call does not stack a
     * second web view on top of the first.
     */
    override fun setupWebView() {
        findViewById<TextView>(R.id.tv_reload).setOnClickListener(this)

        findViewById<FrameLayout>(R.id.webview_content).removeAllViews()
        suggestJsInterface = SuggestJsInterface(activity as? BaseActivity, suggestViewModel)
        suggestJsInterface?.setBaseViewModel(searchViewModel)
        webView = WelderexWebView(
            BaseApplication.applicationHolder.application,
            suggestJsInterface!!,
            this
        )
        findViewById<FrameLayout>(R.id.webview_content).addView(webView)

        // FrameLayout.addView assigns FrameLayout.LayoutParams, so this cast holds right after the
        // view is added.
        webView!!.layoutParams = (webView!!.layoutParams as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.MATCH_PARENT
        }
        suggestJsInterface?.setWebView(webView)

        suggestJsInterface?.setOnWebLoadingListener(
            object : SuggestJsInterface.OnWebJsLoadingListener {
                // Makes the web view visible whatever the value of active is.
                override fun onLoad(active: Boolean) {
                    webView?.let {
                        webView!!.visibility = View.VISIBLE
                    }
                }

                override fun onFeedback(query: String) {
                    WelderexUserPolicyApi.showFeedbackPage(requireActivity(), "#建议新增：${query}")
                }

                override fun onTouch() {
                    pageStateListener?.onVisibilityChanged(false)
                }
            }
        )
        //监听网页内容弹窗
        suggestJsInterface?.setOnWebContentPopupListener(
            object : SuggestJsInterface.OnWebContentPopupListener {
                @Throws(JSONException::class)
                override fun onPopupContentPanel(data: String?) {
                    handleSvgImageRequest(data)
                }
            }
        )
        // The input type "input_search_sentence" loads the sentence page; any other value, null
        // included, loads the index page.
        if ("input_search_sentence"==inputType) {
            webView?.loadUrl("https://localhost/lanmu/chaju/chaju.html")
        }else {
            webView?.loadUrl("https://localhost/index.html")
        }

    }

    /**
     * Stored through the EventTracker delegate under this key, with false as its default value.
     */
    private var vvip: Boolean by EventTracker("118", false)

    private var showImageGuidePage: Boolean by EventTracker("033_3", false)

    /**
     * Example: {"key":"k1","type":"shuxie","successCallback":"cb"} stores cb and k1 in
     * callbackMap, runs the purchase check and, if it passes, opens the stroke dialog for k1. A
     * non-numeric x or y makes toFloat throw NumberFormatException.
     */
    @Throws(JSONException::class)
    private fun handleSvgImageRequest(data: String?) {
        if (data == null || data.isEmpty()) {
            return
        }
        // Malformed JSON throws JSONException. optString returns an empty string for a missing
        // key, so the empty-string checks below handle missing fields.
        val jsonObject = JSONObject(data)
        val finalX = jsonObject.optString("x")
        val finalY = jsonObject.optString("y")

        val svgKey = jsonObject.optString("key")
        val requestType = jsonObject.optString("type")
        val successCallback = jsonObject.optString("successCallback")

        // A missing key or callback shows a toast and returns before anything is stored.
        if (svgKey.isEmpty() || successCallback == null || successCallback.isEmpty()) {
            showToast(getString(R.string.no_svg_err))
            return
        }

        val scrollX = if (finalX != null && finalX.isNotEmpty()) {
            finalX.toFloat()
        } else {
            null
        }
        val scrollY = if (finalY != null && finalY.isNotEmpty()) {
            finalY.toFloat()
        } else {
            null
        }
        // 使用 WelderexWebView 的尺寸获取方法
        val webHeight = webView?.getWebHeight()
        val webWidth = webView?.getWebWidth()

        val isWordPage = DeviceUtils.isLandscape(BaseApplication.applicationHolder) && activity is WordPagesActivity
        //保存信息,根据不同的方法名调用不同的成功返回
        val webviewCallBack = WebviewCallBack()

        webviewCallBack.successCallback = successCallback
        webviewCallBack.callbackKey = svgKey

        callbackMap.set("onPopupContentPanel", webviewCallBack);

        if ("shuxie" == requestType) {

            val finalSvgKey = svgKey

            // The dialog opens only when checkPurchase returns true.
            if ( searchViewModel.checkPurchase(
                this,
                105,
                svgKey,
                null
            )){
                if (finalSvgKey.length != 0) {
                    dialog = DialogStrokeShow.newInstance(finalSvgKey, true, false, ArrayList(), 0)
                    dialog!!.show(childFragmentManager, "DialogStrokeShow")
                } else {
                    dialog = null
                }
            }
        }
    }


    companion object

    /** Closes the suggestion page the way the back key does. */
    private fun closePage() = goBack()
}
