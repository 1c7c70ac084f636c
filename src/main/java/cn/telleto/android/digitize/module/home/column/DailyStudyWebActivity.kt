/*
 * Shows one daily-study item in a full-screen web view. initWebView reads dtype, studyKey and
 * parentDtype from the intent and builds the web view with its JS bridge. initData2 then uses
 * dtype to set the toolbar title and page code. On a background thread it fetches the recommended
 * uwid, registers observers that forward word data to the bridge, loads a local HTML page and
 * records study history. initData2 depends on the fields set in initWebView, so initWebView must
 * run first.
 */
package cn.telleto.android.digitize.module.home.column

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.widgets.dialog.DialogStudyWebSetting
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.hub.DailyRecommendViewModel
import welderex.hub.DbPreference
import welderex.hub.EventTracker
import welderex.hub.StudyHistoryRecorder
import welderex.hub.ViewModelFactory
import welderex.hub.WordSearchCacheViewModel

import java.io.InputStream

import kotlinx.android.synthetic.main.activity_clean_webview.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * 首页每日学习的网页展示
 */
class DailyStudyWebActivity : BaseActivity(), OnWelderexWebLoadListener, View.OnClickListener {

    var webView: WelderexWebView? = null

    /**
     * Scoped to hostActivity rather than this activity, so it is shared with anything else using
     * that owner. Because it is lazy, hostActivity must be non-null on first access.
     */
    private val studyViewModel: DailyRecommendViewModel by lazy {
        ViewModelProvider(hostActivity!!, ViewModelFactory()).get(DailyRecommendViewModel::class.java)
    }

    private val wordViewModel: WordSearchCacheViewModel by lazy {
        ViewModelProvider(this).get(WordSearchCacheViewModel::class.java)
    }

    private var jsInterface: WordPageJsInterface? = null      //js相关

    var dtype: String? = null
    var parentDtype: String? = null
    var studyKey: String? = null
    /**
     * Filled only for dtype "101", from the uwid's bianxi data. It stays null otherwise and is
     * passed as is to openDataStream in onRequest.
     */
    var exampleUwidArray: JSONArray? = null
    /**
     * Keeps 811 when dtype matches no branch below, which sends the page choice further down to
     * the bx page.
     */
    var toolbarPageCode: Int = 811

    override fun initData2() {
        // "145" and "148" share one title and page code 824. An unknown or null dtype leaves the
        // title untouched.
        when (dtype) {
            "100" -> {
                tv_toolbar_title.text = getString(R.string.daily_express_word)
                toolbarPageCode = 822
            }
            "101" -> {
                tv_toolbar_title.text = getString(R.string.daily_xc_word)
                toolbarPageCode = 821
            }
            "111" -> {
                tv_toolbar_title.text = getString(R.string.daily_grammar)
                toolbarPageCode = 815
            }
            "144" -> {
                tv_toolbar_title.text = getString(R.string.daily_change_word)
                toolbarPageCode = 823
            }
            "145",
            "148" -> {
                tv_toolbar_title.text = getString(R.string.daily_question_word)
                toolbarPageCode = 824
            }

        }

        // The first right icon is hidden but still gets a click listener. Only the settings icon
        // is shown.
        iv_toolbar_right1.visibility = View.GONE
        iv_toolbar_right1.setOnClickListener(this)
        iv_toolbar_right2.visibility = View.VISIBLE
        iv_toolbar_right2.setImageResource(R.drawable.ic_setting)
        iv_toolbar_right2.setOnClickListener(this)

        // Written inside the IO block and read on Main only after withContext returns, so the
        // observers and history below see the fetched value.
        var uwid: String? = null

        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                uwid = studyViewModel.getTodayRecommendUwid2(dtype, parentDtype, studyKey)
                if (dtype == "101") {
                    studyViewModel.lookupJsonValue(uwid, ".bianxi", "8215")?.let {
                        exampleUwidArray = JSONObject(it).optJSONArray("exampleUwid")
                    }
                }
            }
            WelderexLogApi.info(logTag(), "initData() dtype = $dtype uwid = $uwid")
            wordViewModel.currentQuery = uwid
            // The word-info observer sends field h when present, otherwise the whole object
            // serialized by Gson.
            studyViewModel.wordInfoLiveData.observe(hostActivity!!) {
                jsInterface?.onGetPageDataSuccess((it.h ?: Gson().toJson(it)).toString())
            }
            studyViewModel.uwidLiveData.observe(hostActivity!!) {
                jsInterface?.onGetPageDataSuccess(it)
            }
            // On a query change, dtype "101" loads bianxi data and every other dtype loads word
            // info. A null uwid becomes an empty string.
            wordViewModel.queryLive.observe(hostActivity!!) {
                if (dtype == "101") {
                    studyViewModel.loadBianxiWord(uwid ?: "")
                } else {
                    studyViewModel.loadWordInfo(uwid ?: "")
                }
            }
            studyViewModel.loadingLiveData.value = true
            hubService?.enabledState?.value = true

            // Grammar ("111") maps to 815, which has no branch here, so it falls to
            // lanmu/bx/word.html, as the default 811 does.
            var url = when (toolbarPageCode) {
                821 -> "lanmu/xc/word.html"
                822 -> "lanmu/express/word.html"
                823 -> "lanmu/change/word.html"
                824 -> "lanmu/question/word.html"
                else -> "lanmu/bx/word.html"
            }

            webView?.loadUrl("https://localhost/$url")
            WelderexLogApi.info(logTag(), "addStudyHistory() dtype = ${if (!parentDtype.isNullOrEmpty()) parentDtype else dtype}  uwid = $uwid")
            //更新复习任务
            val historyType = if (!parentDtype.isNullOrEmpty()) parentDtype else dtype
            val historyUwid = uwid
            if (historyType != null && historyUwid != null) {
                StudyHistoryRecorder.record(historyType, historyUwid)
            }
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_clean_webview

    override fun initWebView() {
        dtype = intent.getStringExtra("extra_dtype")
        studyKey = intent.getStringExtra("extra_key")
        parentDtype = intent.getStringExtra("extra_parent_dtype")

        // For grammar, studyKey is replaced by the stored range (default "fla02"). The settings
        // dialog opens automatically only while grammarSet is false, and the flag is then stored
        // as true.
        if (dtype == "111") {
            studyKey = grammarStudyRange.toString()
            // 显示设置弹窗
            if (grammarSet == false) {
                showSettingDialog()
                grammarSet = true
            }
        }
        EventTracker.track("wys_ehhe_8012", "home_daily_study_item_$dtype", true.toString())
        EventTracker.track(
            "wys_ehhe_8012",
            "home_daily_study_item_time_$dtype",
            WelderexAppEnvApi.getServertime()?.toString() ?: ""
        )

        jsInterface = WordPageJsInterface(wordViewModel, this)
        jsInterface?.setBaseViewModel(wordViewModel)
        // Built with the application object rather than this activity. jsInterface was assigned
        // just above, so the !! cannot fail here.
        webView = WelderexWebView(BaseApplication.applicationHolder.application2, jsInterface!!, this)
        webview_content.removeAllViews()
        webview_content.addView(webView)
        // The cast relies on webview_content handing the child FrameLayout params. Any other
        // params type throws here.
        val params = webView?.layoutParams as FrameLayout.LayoutParams
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.height = FrameLayout.LayoutParams.MATCH_PARENT
        webView!!.layoutParams = params

        jsInterface?.setWebView(webView)
    }

    /**
     * These page callbacks are left empty. Only onRequest in this listener carries behaviour.
     */
    override fun onPageStarted(url: String?) {

    }

    override fun onPageFinished(url: String?) {

    }

    override fun onProgressChanged(i: Int) {

    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {

    }

    /**
     * Serves the web view's requests through wordViewModel, passing the example uwid list that is
     * only set for dtype "101".
     */
    override fun onRequest(url: String?): InputStream? {
        return wordViewModel.openDataStream(url, exampleUwidArray, null)
    }

    /**
     * Persisted through DbPreference and typed Any, so it is compared against false rather than
     * read as a Boolean.
     */
    var grammarSet: Any by DbPreference("study_setting_grammar", false)

    var grammarStudyRange: Any by DbPreference("study_grammar_setting", "fla02")

    private fun showSettingDialog() {
        // dtype is copied to a local so the value stored in the dialog arguments is this
        // activity's dtype, whatever receivers the apply blocks introduce.
        val settingDtype = dtype
        DialogStudyWebSetting().apply {
            arguments = Bundle().apply {
                putString("extra_dtype", settingDtype)
            }
        }.show(supportFragmentManager, "DialogStudyWebSetting")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_toolbar_right1 -> {
                // For dtype "101" the click does nothing. Otherwise FuluStudyActivity gets
                // parentDtype if non-empty, else dtype.
                if (dtype != "101") {
                    //跳转 FuluStudyActivity
                    val intent = Intent(hostActivity, FuluStudyActivity::class.java)
                    intent.putExtra("extra_fulu_key", if (!parentDtype.isNullOrEmpty()) parentDtype else dtype) //主类型
                    startActivity(intent)
                }
            }
            R.id.iv_toolbar_right2 -> {
                showSettingDialog()
            }
            else -> {}
        }
    }

}
