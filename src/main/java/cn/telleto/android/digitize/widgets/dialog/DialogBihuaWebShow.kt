/*
 * Shows a full-screen dialog with a character's stroke-order web page above a list of characters.
 * Its arguments give a word id and a key. initView builds the web view in code and wires it to a
 * JS bridge, which reports stroke playback and SVG keys back to this dialog. Each page request is
 * answered from the view model's dictionary stream. Permission requests from the page are answered
 * through the bridge after an authorization or purchase check, and the web view is released when
 * the dialog's view is destroyed.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.dictation.adapter.SingleChinesePinyinAdapter
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.ItemClickListener
import welderex.hub.LogHelper
import welderex.hub.LogWriter
import welderex.hub.PageFinishedAction
import welderex.hub.ReloadClickListener
import welderex.hub.Triple
import welderex.hub.WebJsBridge
import welderex.hub.WebJsTask
import welderex.hub.WordSearchCacheViewModel
import java.io.InputStream
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * 使用汉字笔顺显示整体信息的弹窗
 */
class DialogBihuaWebShow : BaseDialogFragment(), OnWelderexWebLoadListener,
    View.OnClickListener, WordPageJsInterface.OnStrokePlayListener {

    private val viewModel: WordSearchCacheViewModel by viewModels()

    private val cancelable = true

    private var webView: WelderexWebView? = null
    private var jsBridge: WebJsBridge? = null

    /**
     * Built on first use, when initView attaches it to the list, so pinyin is already hidden
     * before any data is set.
     */
    private val adapter by lazy {
        SingleChinesePinyinAdapter(emptyList()).apply {
            showPinyin = false
            notifyDataSetChanged()
            setOnItemClickListener(ItemClickListener(this, 1))
        }
    }

    private var wordUid: String? = null
    private var bihuaKey: String? = null
    override fun initData() {
        wordUid = arguments?.getString("extra_bihua_uwid")
        bihuaKey = arguments?.getString("extra_bihua_key")
        // Either argument alone is enough, and the dialog closes only when both are null or empty;
        // this check also runs again whenever the activity's state callback reports true.
        if (wordUid.isNullOrEmpty() && bihuaKey.isNullOrEmpty()) {
            dismiss()
            return
        }
    }

    /**
     * Both sizes fill the window, and the 0.7f value is passed through to the base dialog as it
     * stands.
     */
    override fun dialogWindowParams(): Triple<Int?, Int?, Float>? {
        return Triple(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.MATCH_PARENT, 0.7f
        )
    }

    override fun layoutId(): Int {
        return R.layout.layout_dialog_web_bihua
    }

    override fun initView() {
        // The cast yields null when the host is not a BaseActivity, but the SVG callback below
        // dereferences the bridge's activity with !!, so the host must be one.
        jsBridge = WebJsBridge(activity as? BaseActivity)
        // The view gets the application context rather than the activity's.
        webView = WelderexWebView(
            BaseApplication.applicationHolder.getApplication2(),
            jsBridge!!,
            this
        )
        rootView().findViewById<FrameLayout>(R.id.webview_content).addView(
            webView
        )
        (webView?.layoutParams as FrameLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            webView?.layoutParams = this
        }
        webView?.scrollBarSize = 0
        jsBridge?.webView = webView
        jsBridge?.playListener = this

        // For each SVG key the page reports, a WebJsTask carrying mode 1 and that key is queued on
        // the bridge.
        jsBridge?.svgCallback = object : WebJsBridge.SvgCallback {
            override fun onSvgKey(uwid: String, key: String) {
                jsBridge?.let { bridge ->
                    // The bridge's work has to run on the UI thread of its activity
                    bridge.activity!!.runOnUiThread(WebJsTask(1, key, bridge, null))
                }
            }
        }

        rootView().findViewById<ImageView>(R.id.fab_close).setOnClickListener(this)

        // With true, back presses and outside touches close the dialog.
        isCancelable = cancelable
        rootView().findViewById<TextView>(R.id.tv_reload).setOnClickListener(ReloadClickListener(this, 4))
        (activity as? BaseActivity)?.registerStateCallback {
            if (it) initData()
        }
        WelderexLogApi.error(logTag(), "contetx=${webView?.context}")
        rootView().findViewById<RecyclerView>(R.id.rv_bihua_texts).adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onPageStarted(url: String?) {
    }

    /**
     * Starts a coroutine that runs PageFinishedAction for this dialog once the page has loaded.
     */
    override fun onPageFinished(url: String?) {
        launch(block = PageFinishedAction(this@DialogBihuaWebShow))
    }

    override fun onRequest(url: String?): InputStream? {
        // Every URL the web view loads goes to the view model together with the fixed stroke-order
        // page path.
        return viewModel.resolveDictPageStream(url, "lanmu/bihua/word.html")
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.fab_close) {
            dismiss()
        }
    }

    @Throws(JSONException::class)
    override fun requestPermission(json: String?) {
        LogHelper.log("requestPermission: ", json, WelderexLogApi, logTag())
        // The purchase check with 105 and wordUid runs only when LogWriter does not authorize the
        // fixed id.
        val result = if (LogWriter.instance.isAuthorized(
                "2051072",
                true
            )
        ) true else viewModel.checkPurchase(
            this,
            105, wordUid, null
        )

        // With a null payload no reply is sent. Malformed JSON throws JSONException, and a missing
        // "key" is sent as an empty string.
        json?.let {
            val payloadJson = JSONObject(it)
            jsBridge?.sendPermissionResult(payloadJson.optString("key"), result)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The release is skipped when the web view has no parent.
        jsBridge?.webView?.run {
            if (parent != null) {
                release()
            }
        }
    }

    /**
     * The bridge reports stroke playback events through these callbacks, and this dialog takes no
     * action on any of them.
     */
    override fun onSvgStepBackComplete(step: String) {

    }

    override fun onSvgStepPlayComplete(step: String) {

    }

    override fun onSvgStepPlayStart(step: String) {

    }

    override fun onSvgPlayFinished(key: String) {

    }

    override fun onBSShare() {

    }

    override fun onPopBSAnimatePanel() {

    }
}
