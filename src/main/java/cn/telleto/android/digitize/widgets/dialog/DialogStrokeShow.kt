/*
 * Shows a character's stroke-order animation in a web view inside a dialog, either for one key or,
 * in dictation mode, for one entry of a key list that arrow buttons step through. newInstance
 * packs the arguments and onCreate unpacks them into fields. initViews then builds the web view
 * and its JS bridge, and loadStrokeAsync points the web view at a localhost page whose resources
 * come back through onRequest. When the page finishes, onPageFinished hands the fetched SVG text
 * to the bridge. The bridge is released in onDestroyView, and any configuration change closes the
 * dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.hub.AssetStore
import welderex.hub.ClipboardHelper
import welderex.hub.DimenUtils
import welderex.hub.Triple
import welderex.hub.WordSearchCacheViewModel
import welderex.hub.hasSoftKeys

import java.io.ByteArrayInputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogStrokeShow : BaseDialogFragment(), View.OnClickListener, OnWelderexWebLoadListener, WordPageJsInterface.OnStrokePlayListener {
    private var strokeKey: String? = null
    private var svgContent: String? = null
    /**
     * Stays null only when no arguments bundle was given; every check uses == true or == false, so
     * null matches neither.
     */
    private var needFullScreen: Boolean? = null

    private var jsInterface: WordPageJsInterface? = null
    private var webView: WelderexWebView? = null

    // 会写
    private var position = 0
    private var mode: Int = MODE_WORD_DETAIL
    private val viewModel by activityViewModels<WordSearchCacheViewModel>()
    /**
     * The dictation list that position indexes; it stays empty unless the dictation branch of
     * newInstance supplied one.
     */
    private var keyList: ArrayList<String> = ArrayList()

    /**
     * Worked example with heightPixels 2000 and soft keys: portrait gives height 2000 and width
     * 2000*9/16 = 1125, landscape gives 1400 and 787 after integer division. Without soft keys,
     * full screen uses MATCH_PARENT for both sides; otherwise width is -1 (the MATCH_PARENT value)
     * and height is 90%, here 1800.
     */
    override fun getDialogSize(): Triple<Int, Int, Float>? {
        val heightPixels = resources.displayMetrics.heightPixels
        return if (BaseApplication.hasSoftKeys()) {
            val height = if (BaseApplication.application.isLandscape) {
                heightPixels * 70 / 100
            } else {
                heightPixels
            }
            val width = height * 9 / 16
            Triple(width, height, 0.7f)
        } else {
            return if (needFullScreen == true) {
                Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f)
            } else {
                val height = heightPixels * 90 / 100
                Triple(-1, height, 0.7f)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_stroke_show
    }

    override fun initViews() {
        jsInterface = WordPageJsInterface(viewModel, activity as? BaseActivity)
        // The web view is built on the application context, and the bridge just created is passed
        // in with this fragment as its load listener.
        webView = WelderexWebView(BaseApplication.application, jsInterface!!, this)
        rootView.findViewById<FrameLayout>(R.id.webview_content).addView(webView)
        // The cast holds because addView into a FrameLayout gave the web view FrameLayout params;
        // -1 is MATCH_PARENT, and the height is a fixed 300dp unless full screen.
        val params = webView?.layoutParams as FrameLayout.LayoutParams
        params.width = -1
        params.height = if (needFullScreen == true) -1 else DimenUtils.dip2px(context, 300f)
        webView!!.layoutParams = params
        webView?.setScrollBarSize(0)
        jsInterface?.setWebView(webView)
        jsInterface?.onStrokePlayListener = this
        rootView.findViewById<FloatingActionButton>(R.id.fab_close).setOnClickListener(this)
        // The header shows only in full screen, but the dictation branch below forces it visible
        // either way.
        rootView.findViewById<LinearLayout>(R.id.ll_stroke_header).visibility = if (needFullScreen == true) View.VISIBLE else View.GONE
        if (mode == MODE_DICTATION_DETAIL) {
            rootView.findViewById<LinearLayout>(R.id.ll_stroke_header).visibility = View.VISIBLE
            rootView.findViewById<FloatingActionButton>(R.id.fab_left).visibility = View.VISIBLE
            rootView.findViewById<FloatingActionButton>(R.id.fab_left).setOnClickListener {
                // No bounds check happens here; position stays in range only because
                // updateNavigationButtons makes the arrow at each end unclickable.
                position--
                loadDictationSvg()
            }
            rootView.findViewById<FloatingActionButton>(R.id.fab_right).visibility = View.VISIBLE
            rootView.findViewById<FloatingActionButton>(R.id.fab_right).setOnClickListener {
                position++
                loadDictationSvg()
            }
            if (needFullScreen == false) {
                rootView.findViewById<LinearLayout>(R.id.ll_write_self).visibility = View.VISIBLE
                rootView.findViewById<LinearLayout>(R.id.ll_write_self).setOnClickListener {
                    ClipboardHelper.showStrokeShow(activity as BaseActivity, keyList, position, true)
                }
            }
            // This must run after the listeners are set, because setOnClickListener makes a view
            // clickable again and would undo the disabled end states.
            updateNavigationButtons()
        }
    }

    /**
     * The fields are filled before super.onCreate, so they are set before later lifecycle steps
     * such as initViews or getDialogSize read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val arg = arguments
        strokeKey = arg?.getString(KEY)
        needFullScreen = arg?.getBoolean(FULL_SCREEN, false)
        mode = arg?.getInt(MODE, MODE_WORD_DETAIL) ?: MODE_WORD_DETAIL
        // Word mode never stores a position, so this falls back to 0.
        position = arg?.getInt(KEY_POSITION) ?: 0
        arg?.getStringArrayList(KEY_LIST)?.let { keyList = it }
        super.onCreate(savedInstanceState)
    }

    override fun onSvgStepBackComplete(step: String) {

    }

    override fun onSvgStepPlayComplete(step: String) {

    }

    override fun onSvgPlayFinished(key: String) {}

    override fun loadStrokeAsync() {
        // In dictation mode the page loads at once and the SVG fetch waits for onPageFinished. In
        // word mode the SVG is fetched on the IO dispatcher first, and the page is loaded only if
        // content came back.
        launch {
            rootView.findViewById<LinearLayout>(R.id.ll_loading).visibility = View.VISIBLE
            if (mode == MODE_DICTATION_DETAIL) {
                rootView.findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
                webView?.loadUrl("https://localhost/" + if (needFullScreen == true) PATH_BISHUN_FULL else PATH_BISHUN)
            } else {
                // A null strokeKey leaves svgContent null, which takes the retry branch.
                svgContent = withContext(Dispatchers.IO) { strokeKey?.let{ loadSvgContent(it) }}
                rootView.findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
                if (svgContent.isNullOrEmpty()) {
                    rootView.findViewById<LinearLayout>(R.id.ll_retry).visibility = View.VISIBLE
                    // Tapping retry reruns this whole method, which shows the loading view again
                    // and refetches.
                    rootView.findViewById<LinearLayout>(R.id.ll_retry).setOnClickListener { loadStrokeAsync() }
                } else {
                    rootView.findViewById<LinearLayout>(R.id.ll_retry).visibility = View.GONE
                    webView?.loadUrl("https://localhost/" + if (needFullScreen == true) PATH_BISHUN_FULL else PATH_BISHUN)
                }
            }

        }
    }

    override fun onPageStarted(url: String?) {}

    /**
     * This is where SVG content reaches the page, so nothing is drawn until the page has loaded.
     * Word mode passes the content cached by loadStrokeAsync, while dictation mode fetches the
     * entry at position.
     */
    override fun onPageFinished(url: String?) {
        if (mode == MODE_DICTATION_DETAIL) {
            loadDictationSvg()
        } else {
            jsInterface?.loadNewSvg(strokeKey, 1, svgContent)
        }
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    /**
     * Answers the web view's resource requests through the shared view model, resolved against
     * whichever page path is in use. A null result becomes an empty stream instead of null.
     */
    override fun onRequest(url: String?): InputStream {
        val result = viewModel.resolveDictPageStream(url, if (needFullScreen == true) PATH_BISHUN_FULL else PATH_BISHUN)
        return result ?: ByteArrayInputStream(ByteArray(0))
    }

    override fun requestPermission(permission: String?) {
        WelderexLogApi.d(logTag, "requestPermission:$permission")
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bridge is released after the base teardown; jsInterface keeps its reference, so a
        // later call would reach a released object.
        jsInterface?.release()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_close -> dismiss()
        }
    }

    override fun onPopBSAnimatePanel() {
        ClipboardHelper.showStrokeShow(activity as BaseActivity, keyList, position, true)
    }

    override fun onSvgStepPlayStart(step: String) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The dialog size is computed from orientation only when it opens, so a change closes the
        // dialog rather than resizing it.
        dismiss()
    }

    override fun onBSShare() {
        ClipboardHelper.showShareText(activity, strokeKey)
    }

    /**
     * 根据位置信息加载下一个会写内容
     */
    fun loadDictationSvg() {
        // The arrows are refreshed and the bridge's play state is reset before the async fetch, so
        // the buttons reflect the new position right away.
        updateNavigationButtons()
        jsInterface?.playStateReset()
        launch {
            val key: String = keyList[position] ?: return@launch
            strokeKey = key
            // A failed fetch here shows retry wired to loadStrokeAsync. In dictation mode that
            // reloads the page, and onPageFinished then calls this method again for the same
            // position.
            svgContent = withContext(Dispatchers.IO) { loadSvgContent(strokeKey.toString()) }
            if (svgContent.isNullOrEmpty()) {
                rootView.findViewById<LinearLayout>(R.id.ll_retry).visibility = View.VISIBLE
                rootView.findViewById<LinearLayout>(R.id.ll_retry).setOnClickListener { loadStrokeAsync() }
            } else {
                rootView.findViewById<LinearLayout>(R.id.ll_retry).visibility = View.GONE
                jsInterface?.loadNewSvgForDictationWordDetail(strokeKey, svgContent)
            }
        }
    }

    // 未安装本地词库时从网络加载，否则从本地svg词库读取
    private fun loadSvgContent(strokeKey: String): String? {
        // An empty key returns null without any network or lexicon access. When the lexicon is
        // installed but AssetStore yields no reader, the result is also null.
        if (strokeKey.isNotEmpty()) {
            if (!WelderexAppLexiconApi.isLexiconHasInstall("wys_ehhe.svg")) {
                return NetworkApi.loadSvg(strokeKey, true)
            }
            val reader = AssetStore.openReader(".svg")
            if (reader != null) {
                return reader.getEntry(strokeKey)
            }
        }
        return null
    }

    /**
     * 更新单词回看时的按钮信息
     */
    fun updateNavigationButtons() {
        // With 3 keys, position 0 disables left and enables right, position 2 does the reverse,
        // and position 1 enables both; with a single key, position 0 disables both. Disabled
        // arrows are tinted with the hint colour and enabled ones with the theme colour.
        if (position == 0) {
            rootView.findViewById<FloatingActionButton>(R.id.fab_left).isClickable = false
            rootView.findViewById<FloatingActionButton>(R.id.fab_left).setColorFilter(ContextCompat.getColor(requireContext(), R.color.font_color_hint))
            if (position == keyList.size - 1) {
                rootView.findViewById<FloatingActionButton>(R.id.fab_right).isClickable = false
                rootView.findViewById<FloatingActionButton>(R.id.fab_right).setColorFilter(ContextCompat.getColor(requireContext(), R.color.font_color_hint))
            } else {
                rootView.findViewById<FloatingActionButton>(R.id.fab_right).isClickable = true
                rootView.findViewById<FloatingActionButton>(R.id.fab_right).setColorFilter(ContextCompat.getColor(requireContext(), R.color.theme_color))
            }
        } else if (position == keyList.size - 1) {
            rootView.findViewById<FloatingActionButton>(R.id.fab_right).isClickable = false
            rootView.findViewById<FloatingActionButton>(R.id.fab_left).isClickable = true
            rootView.findViewById<FloatingActionButton>(R.id.fab_right).setColorFilter(ContextCompat.getColor(requireContext(), R.color.font_color_hint))
            rootView.findViewById<FloatingActionButton>(R.id.fab_left).setColorFilter(ContextCompat.getColor(requireContext(), R.color.theme_color))
        } else {
            rootView.findViewById<FloatingActionButton>(R.id.fab_right).isClickable = true
            rootView.findViewById<FloatingActionButton>(R.id.fab_left).isClickable = true
            rootView.findViewById<FloatingActionButton>(R.id.fab_left).setColorFilter(ContextCompat.getColor(requireContext(), R.color.theme_color))
            rootView.findViewById<FloatingActionButton>(R.id.fab_right).setColorFilter(ContextCompat.getColor(requireContext(), R.color.theme_color))
        }
    }

    companion object {
        private val TAG by lazy { "DialogStrokeShow" }
        const val MODE = "extra_mode"
        const val FULL_SCREEN = "extra_need_full_screen"
        const val KEY_LIST = "extra_key_list"
        const val KEY = "extra_key"
        const val KEY_POSITION = "extra_position"

        private const val MODE_WORD_DETAIL = 16
        private const val MODE_DICTATION_DETAIL = 17
        private const val PATH_BISHUN = "bishun/html/bishun.html"
        private const val PATH_BISHUN_FULL = "bishun/html/bishunBig.html"

        /**
         * 会写模式下position表示当前字在listKey中的位置
         */
        fun newInstance(key: String, needFullScreen: Boolean, isDictation: Boolean, listKey: ArrayList<String> = ArrayList(), position: Int = 0) =
                DialogStrokeShow().apply {
                    // When isDictation is false, MODE, position and list are left out, so onCreate
                    // falls back to word mode, position 0 and an empty list.
                    arguments = Bundle().apply {
                        putString(KEY, key)
                        putBoolean(FULL_SCREEN, needFullScreen)
                        if (isDictation) {
                            putInt(MODE, MODE_DICTATION_DETAIL)
                            putInt(KEY_POSITION, position)
                            putStringArrayList(KEY_LIST, listKey)
                        }
                    }
                }
    }
}
