/*
 * Hosts a lesson page in a WordPageWebView and answers the page's callbacks through
 * FytxJsInterface: font size steps, adding words or sentences to collections, image downloads and
 * opening an instruction page. initView creates the JS bridge and web view, and initData reads the
 * fragment arguments and launches PackageHtmlTask to build the page. When a page finishes loading,
 * and on every resume, refreshJsonAndShow sends learned-state JSON to the page and fades the web
 * view in. initData copies the unit and lesson ids into the bridge only if initView has already
 * created it.
 */
package cn.telleto.android.digitize.module.training.ui

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.dict.ui.DetailExplainWebActivity
import cn.telleto.android.digitize.module.dict.ui.WebSettingV5Dialog
import cn.telleto.android.digitize.repo.web.js.FytxJsInterface
import cn.telleto.android.digitize.widgets.WordPageWebView
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppLexiconApi
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener

import welderex.hub.BindingConfig
import welderex.hub.ClipboardHelper
import welderex.hub.DictCache
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.FytxAnimatorListener
import welderex.hub.JsonHelper
import welderex.hub.JsonUtils
import welderex.hub.LessonWebLoader
import welderex.hub.loadImages
import welderex.hub.PackageHtmlTask
import welderex.hub.AudioPlayerController as PlaybackController
import welderex.hub.PreferenceSetting
import welderex.hub.AppLexiconDataModelHelper
import welderex.hub.KeyUtil
import welderex.hub.ToolbarTitleRunnable
import welderex.hub.WebViewLongClickListener
import welderex.hub.WordAudioViewModel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives web load events as OnWelderexWebLoadListener and page requests as the bridge's
 * OnWebViewListener.
 */
class FytxWebViewFragment : BaseBindingFragment(), OnWelderexWebLoadListener, FytxJsInterface.OnWebViewListener {
    val viewModel by lazy {
        getViewModel(LessonWebLoader::class.java)
    }
    val settingDialog: WebSettingV5Dialog by lazy {
        WebSettingV5Dialog()
    }
    val audioPlayer by lazy { getViewModel(PlaybackController::class.java) }
    var unitId: String? = null
    var unitType: String? = null
    var dtype: String? = null
    var lessonId: String? = null
    var autoUwid: String? = null
    var htmlType: Int = 0
    var webView: WordPageWebView? = null
    var jsInterface: FytxJsInterface? = null
    /**
     * Views looked up by id, kept in insertion order. onDestroyView clears the map so that a
     * recreated view never gets views from the old layout.
     */
    val viewCache = LinkedHashMap<Int, View>()

    override fun getBindingConfig(): BindingConfig? {
        val config = BindingConfig(R.layout.fragment_fytx_web, viewModel)
        config.addBindingParam(81, viewModel)
        return config
    }

    override fun initData() {
        arguments?.let {
            // Missing string extras become null. refreshJsonAndShow then skips the state JSON,
            // because it needs unitId and unitType.
            unitId = it.getString("extra_unit_id")
            lessonId = it.getString("extra_lesson_id")
            autoUwid = it.getString("extra_auto_uwid")
            dtype = it.getString("extra_dtype")
            unitType = it.getString("extra_unit_type")
            // getInt gives 0 when the extra is absent.
            htmlType = it.getInt("extra_html_type")
            jsInterface?.unitId = unitId
            jsInterface?.lessonId = lessonId
            jsInterface?.unitType = unitType
            // The dtype is kept on the view model as its last selection.
            viewModel.lastSelection = dtype
        }
        WelderexLogApi.error(logTag(), "packageHtml")
        launch(block = PackageHtmlTask(this, null))
    }

    override fun initView() {
        // The bridge gets a null activity when the host is not a BaseActivity.
        jsInterface = FytxJsInterface(viewModel, activity as? BaseActivity)
        webView = WordPageWebView(BaseApplication.getApplication2(), jsInterface!!, this)
        (findCachedView(R.id.webview_content) as FrameLayout).addView(webView)
        // addView gives the child FrameLayout params when it has none, so this cast holds. The
        // params are then widened to fill the container.
        val params = webView!!.layoutParams as FrameLayout.LayoutParams
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.height = FrameLayout.LayoutParams.MATCH_PARENT
        webView!!.layoutParams = params

        jsInterface?.setWebView(webView)
        webView?.setVerticalScrollBarEnabled(false)
        webView?.setOnLongClickListener(WebViewLongClickListener())
        // From this point the bridge's page requests arrive at the override methods below.
        jsInterface?.onWebViewListener = this
        (webView as ViewGroup?)?.requestDisallowInterceptTouchEvent(true)
    }

    override fun onBackPressed(): Boolean {
        // Tells the page it is being unloaded before the normal back handling runs.
        jsInterface?.callJsMethod("createUnloadEvent")
        return super.onBackPressed()
    }

    fun refreshJsonAndShow() {
        // Returns with nothing done before initView has created the bridge.
        val jsFji = jsInterface ?: return

        var json: JSONObject? = null

        try {
            // State JSON is built only for dtype "146" with both ids present. In every other case
            // json stays null, nothing is sent and the view is still faded in.
            if (dtype == "146" && unitId != null && unitType != null) {
                json = JSONObject()
                json.put("kcID", unitId)
                val entity = viewModel.findStructureEntity(unitId!!, unitType!!)
                val stateList = ArrayList<Int>()
                // For each sub-uwid, the learned value for its recorder-score key becomes 1 when
                // positive and 0 otherwise. Scores 3, 0 and 2 give stateList [1, 0, 1].
                entity?.sub_uwid?.forEach { subUwId ->
                    val key = String.format("key_word_recoder_score_%s", subUwId)
                    val value = AppLexiconDataModelHelper.queryIsLearnedWithCache("wys_ehhe_8012_$unitType", KeyUtil.wrapKey(key))
                    stateList.add(if (value > 0) 1 else 0)
                }
                json.put("stateList", JsonUtils.toJson(stateList.toIntArray()))
            }
        } catch (e: Exception) {
            WelderexLogApi.error(WordAudioViewModel.LogTag.tag, "getRefreshJson $e")
        }

        json?.let { w -> jsFji.refreshWebView(w) }
        // This runs after every page finish and every resume, so the fade-in is started again each
        // time.
        webView?.let { w ->
            ViewCompat.animate(w).alpha(1f).setListener(FytxAnimatorListener(this)).start()
        }
    }

    override fun onDestroyView() {
        jsInterface?.destroy()
        viewCache.clear()
        super.onDestroyView()
    }

    //监听网页开始加载
    override fun onPageStarted(url: String?) {
        // postValue allows this callback to arrive from a thread other than the main one.
        viewModel.pageState.postValue(2)
    }

    //监听网页加载进度
    override fun onProgressChanged(progress: Int) {

    }

    //监听网页加载结束
    override fun onPageFinished(url: String?) {
        // Sends the state and reveals the page once loading completes.
        refreshJsonAndShow()

        WelderexAppKeyboardApi.hideKeyboard(activity?.window?.currentFocus)
    }

    override fun onRequest(url: String?): InputStream? {
        WelderexLogApi.error(logTag(), "onRequest $url")
        // Logs each request and supplies no replacement stream.
        return null
    }

    //监听网页缩放
    override fun onScaleChanged(oldScale: Float, newScale: Float) {

    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

    }

    override fun onResume() {
        super.onResume()
        // Sends the learned states again, so that progress made elsewhere reaches the page on
        // return.
        refreshJsonAndShow()
    }

    override fun onWebRePackageWebView() {
        WelderexLogApi.error(logTag(), "packageHtml")
        // Rebuilds the page with the same task that initData launches.
        launch(block = PackageHtmlTask(this, null))
    }

    override fun onWebZoomInFontSize() {
        // 获取 PreferenceSetting 实例
        var fontSize by PreferenceSetting(
            "097",
            10,
        )

        // The font steps come from the view model, in list order.
        val levels = viewModel.emptyStates
        val currentFontSize = fontSize
        // 查找比当前大一档的字体大小，没有则为 -1
        var targetFontSize = -1
        if (!levels.isNullOrEmpty()) {
            var index = 0
            // After this loop, index is the position of the current size, or levels.size when the
            // size is not listed.
            while (index < levels.size && currentFontSize != levels[index]) {
                index++
            }
            // Takes the next level when one exists. With levels [10, 12, 14], 12 becomes 14, while
            // 14 and any unlisted size such as 11 stay as they are.
            if (index + 1 < levels.size) {
                targetFontSize = levels[index + 1]
            }
        }

        // Only a positive target is applied, so the -1 from a failed search leaves every setting
        // unchanged.
        if (targetFontSize > 0) {
            // 保存字体大小
            fontSize = targetFontSize
            // 更新设置信息
            val setInfo = viewModel.loadSettingInfo()
            // The new size is also saved in the view model's setting info, and the same object is
            // passed to the page.
            setInfo.fontSize = fontSize
            viewModel.saveSettingInfo(setInfo)
            // 通知JavaScript接口设置已完成
            jsInterface?.settingDone(setInfo)
        }
    }


    override fun onWebZoomOutFontSize() {

        // 获取 PreferenceSetting 实例
        var fontSize by PreferenceSetting(
            "097",
            10,
        )

        val levels = viewModel.emptyStates
        val currentFontSize = fontSize
        // 查找比当前小一档的字体大小，没有则为 -1
        var targetFontSize = -1
        if (levels.isNotEmpty()) {
            var index = 0
            // Same search as zoom-in. If the current size is not in levels, index ends at
            // levels.size and no smaller level is found. With levels [10, 12, 14], 12 steps down
            // to 10, and 10 and 11 stay put.
            while (index < levels.size && currentFontSize != levels[index]) {
                index++
            }
            if (index - 1 >= 0 && index < levels.size) {
                targetFontSize = levels[index - 1]
            }
        }


        if (targetFontSize > 0) {
            // 保存字体大小
            fontSize = targetFontSize
            // 更新设置信息
            val setInfo = viewModel.loadSettingInfo()
            setInfo.fontSize = fontSize
            viewModel.saveSettingInfo(setInfo)
            // 通知JavaScript接口设置已完成
            jsInterface?.settingDone(setInfo)

        }
    }

    override fun onWebDownLoadPicture(jsonArray: JSONArray) {
        // Called once per downloaded image, so the page learns the name and local path of each
        // one.
        val onDownloaded: (String, String) -> Unit = { name: String, path: String ->
            jsInterface?.onImageDownloadSuccess(name, path)
        }
        // Runs in viewModelScope, whose life is the view model's and not the fragment view's.
        viewModel.viewModelScope.launch { loadImages(jsonArray, onDownloaded) }
    }

    override fun onWebShowSearchWordDialog(searchKey: String) {


    }

    override fun onWebiewAddsInstruction(data: String) {
        // Runs on the main thread because it touches the keyboard and starts an activity.
        launch(Dispatchers.Main) {
            WelderexAppKeyboardApi.hideKeyboard(activity?.window?.currentFocus)
            val intent = Intent(requireActivity(), DetailExplainWebActivity::class.java)
            intent.putExtra("arg_data", data)
            startActivity(intent)
        }
    }

    override fun onWebAddScb(
        uwid: String,
        source: String,
        keyPath: String,
        parentUwid: String
    ) {
        // A guest gets a sign-in prompt. Its action dismisses the dialog and starts login, and
        // nothing is collected.
        if (!WelderexAppAccountApi.isLogin()) {
            ClipboardHelper.showCommonDialogWithResIds(context, null, R.string.add_collection_after_sign_on,
                R.string.sign_on_now,null) { dialog: DialogInterface? ->
                dialog?.dismiss()
                BaseApplication.getApplication2().startLogin(requireActivity())
            }

            return
        }
        // Type 1 is used for words. Source "1" switches to type 5 and first stores the sentence
        // locally.
        var currentWordMarkedType: Int = 1
        if (source == "1") {
            currentWordMarkedType = 5
            // The sentence book reads a sentence's data from table_sentence: the lesson pack's entry,
            // with the text (key) and translation (han) under the names the book shows.
            WelderexAppLexiconApi.getADict("$unitType.dict")?.readFile(uwid)?.let { JsonHelper.parseObject(it) }?.let { entry ->
                val han = JsonHelper.optArray("han", JsonHelper.optObject("body", JsonHelper.optObject("json", entry)))
                // han is read from json.body.han. The entries ["a", "b"] become chn "a b".
                entry.put("uwid", uwid).put("word", entry.optString("key")).put("chn", JsonHelper.toStringList(han).joinToString(" "))
                DictCache.DictDao.saveSentence(uwid, entry.toString(), "")
            }
        }
        val wordOwnedCollection: Boolean = FavoriteCollectionRepo.collectionDao.isWordInCollection(uwid)
        val defaultCollectFid: Int = FavoriteCollectionRepo.collectionDao.getDefaultFid(currentWordMarkedType)
        // 未收藏且有默认收藏夹时直接收藏，否则弹出选择收藏夹的弹框
        if (!wordOwnedCollection && defaultCollectFid != 99999) {
            // After the add, membership is queried again, so the page shows the stored result
            // rather than an assumed one.
            FavoriteCollectionRepo.collectionDao.addCollectionWord2(currentWordMarkedType, defaultCollectFid, uwid)
            try {
                val currentIsInCollection: Boolean =
                    FavoriteCollectionRepo.collectionDao.isWordInCollection(uwid)
                jsInterface?.jsAddScb(uwid, currentIsInCollection)
            } catch (e: JSONException) {
                WelderexLogApi.exception(logTag(), e)
            }
            return
        }
        // Reached when the word is already collected or has no default folder. The page is updated
        // from the dialog's result listener.
        launch {
            val dialog: DialogAddCollection? = ClipboardHelper.showAddCollection(
                requireActivity(),
                currentWordMarkedType,
                uwid
            )
            // The listener queries membership again, so the page is updated whatever the user
            // chose in the dialog.
            dialog?.onResultListener = {
                try {
                    WelderexLogApi.error(logTag(), "addCollectionDialog uwid: $uwid")
                    val currentIsInCollection: Boolean =
                        FavoriteCollectionRepo.collectionDao.isWordInCollection(uwid)
                    jsInterface?.jsAddScb(uwid, currentIsInCollection)
                } catch (e: JSONException) {
                    WelderexLogApi.exception(logTag(), e)
                }
            }
        }
    }

    /**
     * Caches only views that were found. A missing id returns null and is looked up again on the
     * next call.
     */
    override fun findCachedView(id: Int): View? {
        val map = viewCache
        var view = map[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view == null) {
                return null
            }
            map[id] = view
        }
        return view
    }

    /**
     * The title is posted to the title view, so the text is set on that view's next UI-thread pass
     * and not during this call.
     */
    override fun updateTitle(title: String) {
        (activity as FytxWebViewActivity?)?.let { nt: FytxWebViewActivity ->
            nt.apply {
                (findCachedView(R.id.tv_toolbar_title) as TextView).post(ToolbarTitleRunnable(this, title, 1))

            }
        }
    }

    companion object
}
