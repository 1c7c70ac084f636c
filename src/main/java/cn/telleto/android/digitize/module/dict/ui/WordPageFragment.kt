/*
 * Shows one dictionary entry in an embedded web view, together with the error, loading and
 * purchase layers around it. A uwid comes from the arguments, from updateUwid or from a tapped
 * indicator. initData resolves it to a parent uwid if there is one, and loadWordData then fetches
 * the entry detail through the activity-scoped view model. The status code of that request picks
 * the content page, a reload message, a recommended-word and activation panel, or the account
 * module. The JS bridge reports scroll locks and in-page dialogs back through the listener
 * interfaces, which gate the swipe container and mask the indicator strip. Fields such as
 * currentWordUwid, allowScroll and isPageResume are state shared between lifecycle callbacks and
 * coroutines.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ItemWordPageIndicatorBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.adapter.FreeRecommendWordAdapter
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.DictDataRepo
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.widgets.WordPageWebView
import cn.telleto.android.digitize.widgets.dialog.DialogMarketSupport
import cn.telleto.android.digitize.widgets.swip.ClassicLoadMoreFooterView
import cn.telleto.android.digitize.widgets.swip.DetailWebRefreshHeaderView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import welderex.hub.gson
import welderex.hub.AnalyticsTracker
import welderex.hub.AppContainer
import welderex.hub.ViewBindingListAdapter
import welderex.hub.BaseViewModel
import welderex.hub.ClipboardHelper
import welderex.hub.ViewBindingHolder
import welderex.hub.DictConstants
import welderex.hub.DictRepository
import welderex.hub.EventTracker
import welderex.hub.HistoryDbHelper
import welderex.hub.ListUtils
import welderex.hub.LiveDataValue
import welderex.hub.ModuleConfigStore
import welderex.hub.OnLoadMoreListener
import welderex.hub.OnRefreshListener
import welderex.hub.RemoteConfig
import welderex.hub.TranslationDbAccess
import welderex.hub.VideoInfoDbHelper
import welderex.hub.WordSearchCacheViewModel
import welderex.hub.isVisibleView
import welderex.hub.visibleIf
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_word_page.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * 词典页Fragment实现
 */
class WordPageFragment : BaseFragment(),
    View.OnClickListener,
    OnWelderexWebLoadListener,
    WordPageJsInterface.OnWebViewScrollVerticalEnableListener,
    OnRefreshListener,
    OnLoadMoreListener,
    WordPageJsInterface.OnWebDialogShowListener,
    BaseJsInterface.OnWebClickSelectionListener {

    /**
     * Created in initView and added to swipe_target; it stays null until then, so callers reach it
     * through safe calls.
     */
    private var wordWebView: WordPageWebView? = null

    /**
     * Captured when the page locks vertical scrolling; while allowScroll is false, onScrollChanged
     * snaps the web view back to this Y.
     */
    private var currentWebViewScrollY: Int = 0;

    /**
     * Built in initView and released in onDestroyView; calls go through safe calls, so they do
     * nothing while it is absent.
     */
    private var mWebViewJsInterface: WordPageJsInterface? = null
    val jsInterface get() = mWebViewJsInterface

    /**
     * The uwid every load reads. It is set from the "extra_uwid" argument, by updateUwid, by
     * indicator taps and by loadTranslationHistory, and initData replaces it with a parent uwid.
     */
    private var currentWordUwid: String? = null
    var currentUwid
        get() = currentWordUwid
        set(value) {
            currentWordUwid = value
        }
    /**
     * Result of the lookup at the start of loadWordData; null there sends the page to the error
     * state.
     */
    private var currentWord: DictWord? = null

    /**
     * Entry of viewModelCache for the current uwid, created on demand in initData; it is a shared
     * object, so changes to auto_uwid or senseIndex are seen by every holder of the cache entry.
     */
    private var currentWordExtraInfo: WordExtraInfo? = null
    /**
     * Loaded by loadTranslationHistory; when non-null, query history is recorded and updated under
     * its tpdid instead of the uwid.
     */
    private var wordTranslationHistoryInfo: DictDataRepo.WordTranslationHistoryInfo? = null
    /**
     * Index into splitWords of the selected indicator. It starts at the history's lastIndex and
     * changes on tap, and convert compares each row's adapter position with it.
     */
    private var selectedWordIndicatorIndex = 0

    /**
     * Persisted through EventTracker under key "080" with default 0; the first successful load
     * stores the current timestamp, and later loads leave it unchanged.
     */
    private var appLaunchTimes: Long by EventTracker("080", 0L)

    /**
     * Target of pull-to-refresh; canVerticalScroll only touches the swipe container while this or
     * recommendWord is non-null.
     */
    private var searchWord: DictWord? = null
    /**
     * Target of load-more.
     */
    private var recommendWord: DictWord? = null
    private var refreshHeaderView: DetailWebRefreshHeaderView? = null
    private var loadMoreFooterView: ClassicLoadMoreFooterView? = null

    private var marketSupportDialog: DialogMarketSupport? = null
    private var isPageResume = false
    /**
     * Becomes true after the first successful load; from then on onResume refreshes the history
     * state and shows the menu.
     */
    private var isWordDataShowed = false
    /**
     * Remembers that the in-page search text was toggled on, so that an observed 0 toggles it off
     * only once.
     */
    private var wordSearchTextShowed = false

    /**
     * A single instance, placed into pay_fragment_container each time showRecommendWords runs.
     */
    private val vipInfoFragment: ModuleUserVipInfoFragment by lazy {
        ModuleUserVipInfoFragment()
    }

    /**
     * Scoped to the host activity, so pendingWords, currentQuery, viewModelCache and freeWordUwids
     * are shared with every other fragment of that activity.
     */
    private val wordSearchViewModel: WordSearchCacheViewModel by activityViewModels()
    private val wordIndicatorAdapter: WordIndicatorAdapter by lazy {
        WordIndicatorAdapter()
    }
    /**
     * False while the page has locked vertical scrolling; each loadWordData resets it to true.
     */
    private var allowScroll = true

    /**
     * Set as the purchase dialog's dismiss action; it does nothing.
     */
    private val purchaseListener: () -> Unit = {}

    /**
     * Hides the activation panel and the reload text, then shows the loading layer with its text
     * cleared.
     */
    private fun showLoadingState() {
        ll_activate.isVisible = false
        tv_reload.isVisible = false

        tv_loading.text = null
        ll_loading.isVisible = true
        // A host that is not WordPagesActivity yields null, which is not 0, so it gets the green
        // color, as does any nonzero wordThemeZici.
        val isWordTheme = (activity as? WordPagesActivity)?.wordThemeZici == 0
        val backgroundToolbar =
            if (isWordTheme) getColorRes(R.color.color_toolbar_wordpage) else getColorRes(R.color.color_toolbar_wordpage_green)
        ll_loading.setBackgroundColor(backgroundToolbar)
    }

    /**
     * Calls onWebDialogShow(false) first, so the indicator mask and the activity's dialog state
     * are cleared; callers such as the -12 branch may then overwrite tv_reload's text.
     */
    private fun showErrorState() {
        onWebDialogShow(false)
        tv_reload.isVisible = true
        ll_activate.isVisible = false
        ll_loading.isVisible = false
    }

    /**
     * Refresh and load-more are always switched together.
     */
    private fun setSwipeEnabled(enable: Boolean) {
        swip_content_view.setLoadMoreEnabled(enable)
        swip_content_view.setRefreshEnabled(enable)
    }

    private fun getViewModel() = wordSearchViewModel

    private fun getIndicatorAdapter() = wordIndicatorAdapter

    /**
     * withScroll is false from onCreate, when no views exist yet; initView later applies the
     * stored history to the indicator list. updateUwid passes true once a view exists.
     */
    private fun loadTranslationHistory(wordUwid: String?, withScroll: Boolean) {
        if (wordUwid == null)
            return
        if (DictRepository.isValid(wordUwid)) {
            wordTranslationHistoryInfo =
                TranslationDbAccess.getTranslationHistory(wordUwid.toIntOrNull() ?: 0)
            wordTranslationHistoryInfo?.let {
                // For example, a lastIndex of 2 selects the third split word, and that word's uwid
                // replaces currentWordUwid.
                selectedWordIndicatorIndex = it.lastIndex
                it.splitWords?.get(selectedWordIndicatorIndex)?.let { indicator ->
                    currentWordUwid = indicator.uwid
                }
                if (withScroll) {
                    recycle_view_word_indicator.visibleIf(
                        wordTranslationHistoryInfo?.splitWords.isNullOrEmpty().not()
                    )
                    if (wordTranslationHistoryInfo != null) {
                        // The first phrase entry is marked; convert shows the phrase divider on
                        // that row only.
                        getIndicatorAdapter().selectedUwid =
                            wordTranslationHistoryInfo?.splitWords?.firstOrNull { word -> word.isPhrases }?.uwid
                        getIndicatorAdapter().setNewData(wordTranslationHistoryInfo?.splitWords)
                        // A negative index, for example -1, skips the scroll.
                        if (selectedWordIndicatorIndex >= 0) {
                            val layoutManager =
                                recycle_view_word_indicator.layoutManager as? LinearLayoutManager
                            layoutManager?.scrollToPositionWithOffset(selectedWordIndicatorIndex, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * pendingWords and currentQuery are cleared before the request, so the previous word's data is
     * not paired with the new uwid; only state 1 sets them again. The coroutine looks up the word,
     * reads the video info, runs the detail request on IO and then dispatches on its state.
     */
    fun loadWordData() {
        allowScroll = true
        getViewModel().pendingWords = null
        getViewModel().currentQuery = null
        launch {
            currentWord = getViewModel().getDictWord(currentWordUwid)

            WelderexLogApi.error(
                logTag,
                "loadWordData uwid=${currentWordUwid} gtype = ${getViewModel().dictType}"
            )
            // A null context means the fragment is no longer attached; every failure here ends in
            // the error state without showing the loader.
            if (currentWordUwid.isNullOrEmpty() || currentWord == null || context == null) {
                WelderexLogApi.eLog("uwid=${currentWordUwid} data exception")
                showErrorState()
                return@launch
            }

            // Builds a key such as "123_hello" from the uwid and the word.
            val wordKey = "${currentWord?.uwid}_${currentWord?.word}"
            AnalyticsTracker.getInstance().track(wordKey, "app_20_")

            // The check above returned on a null or empty uwid, so the assertion holds here.
            val extraInfo = getViewModel().viewModelCache[currentWordUwid!!]
            // The cached entry's gtype is overwritten with the view model's current dictType on
            // every load.
            extraInfo?.gtype = getViewModel().dictType.toString()
            val videoKey = currentWordUwid
            // Reads the value column of the first table_video_info row for source "5035" and this
            // uwid and parses it as a JSON array. No row, or a query or parse failure, gives null,
            // and the request goes on without video info.
            val videoInfo: JSONArray? = if (videoKey.isNullOrEmpty()) {
                null
            } else {
                var cursor: Cursor? = null
                try {
                    cursor = BaseApplication.getInstance().getDatabase(false)?.rawQuery(
                        "select value from table_video_info where source=? and key=?;",
                        arrayOf("5035", videoKey)
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        JSONArray(cursor.getString(0))
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(VideoInfoDbHelper.tag, e)
                    null
                } finally {
                    // Runs on every path, including the exception path.
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }

            // Shown only after validation, so the early error path never shows the loader.
            showLoadingState()

            // Awaited at once: the coroutine suspends while the request runs on IO, and the
            // dispatch below runs only after it.
            val result = async(Dispatchers.IO) {
                getViewModel().getWordDetailRequestBean(currentWordUwid, videoInfo, extraInfo)
            }.await()
            // -16 shows recommendations or a toast, -14 opens the account module, -12 shows a
            // no-result message, 1 shows the content, and any other state shows the generic error.
            when (result.state) {
                -16 -> {
                    // isPageResume is true between onResume and the next onPause. In that window
                    // recommended words are shown; otherwise a toast is posted.
                    if (isPageResume) {
                        showRecommendWords()
                    } else {
                        getViewModel().toastLiveData.postValue(LiveDataValue(103))
                    }
                }

                -14 -> {
                    // Started as its own coroutine, so this one goes on to the final log without
                    // waiting.
                    this@WordPageFragment.launch {
                        BaseApplication.getInstance().openAccountModule(activity)
                    }
                }

                -12 -> {
                    WelderexAccountModuleApi.checkAccountStatus(activity)
                    // the server has no entry of the word: the page says so
                    showErrorState()
                    // The message uses the word and falls back to the uwid when the word is null.
                    tv_reload.text = getString(R.string.word_show_no_result, currentWord?.word ?: currentWordUwid)
                }

                1 -> {
                    // With auto_uwid cleared, the next initData for this entry looks up a parent
                    // uwid again.
                    currentWordExtraInfo?.auto_uwid = null
                    if (result is DictData) {
                        // Set before the page load starts, pairing the detail data with the uwid
                        // that produced it.
                        getViewModel().pendingWords = result.wordData
                        getViewModel().currentQuery = currentWordUwid
                        tv_reload.isVisible = false
                        ll_activate.isVisible = false
                        ll_loading.isVisible = false
                        wordWebView?.visibility = View.VISIBLE
                        val isWordTheme = (activity as? WordPagesActivity)?.wordThemeZici == 0
                        val backgroundToolbar =
                            if (isWordTheme) getColorRes(R.color.color_toolbar_wordpage) else getColorRes(R.color.color_toolbar_wordpage_green)
                        wordWebView?.setBackgroundColor(backgroundToolbar)
                        // Loads the fixed local index page. The web-load callbacks, including
                        // onRequest, belong to this fragment because initView passes it to the web
                        // view.
                        wordWebView?.loadUrl("https://localhost/index.html")
                        onWebDialogShow(false)
                        isWordDataShowed = true
                        // Flags both listed screens for refresh through the shared refresh event.
                        val refreshMap = HashMap<String, Boolean>()
                        refreshMap["home_main_activity"] = true
                        refreshMap["suggestion_activity"] = true
                        refreshEventViewModel?.refreshLiveData?.postValue(refreshMap)
                        WelderexLogApi.error(
                            logTag,
                            "dataList showContentView() and addQueryHistory() uwid=$currentWordUwid "
                        )

                        // count today's queries
                        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                        // Counts the latest 200 history rows of the user with state other than "3"
                        // and gtype "8012" whose modify_time exceeds local midnight expressed in
                        // seconds. For example, if midnight is at 86,400,000 ms, the threshold is
                        // 86,400: a row at 90,000 counts and one at 80,000 does not.
                        var todayQueryCount = 0
                        var historyCursor: Cursor? = null
                        try {
                            historyCursor = BaseApplication.getInstance().getDatabase(false)?.rawQuery(
                                "select * from table_history where uid=? and state!=? and gtype=? order by modify_time DESC limit 200",
                                arrayOf(uid, "3", "8012")
                            )
                            if (WelderexAppDBApi.isCursorNotEmpty(historyCursor)) {
                                historyCursor!!.moveToFirst()
                                while (!historyCursor.isAfterLast) {
                                    historyCursor.getString(historyCursor.getColumnIndex("uwid"))
                                    val modifyTime =
                                        historyCursor.getLong(historyCursor.getColumnIndex("modify_time"))
                                    // Midnight is recomputed for each row from the current clock.
                                    val calendar = Calendar.getInstance()
                                    calendar.timeInMillis = System.currentTimeMillis()
                                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                                    calendar.set(Calendar.SECOND, 0)
                                    calendar.set(Calendar.MINUTE, 0)
                                    calendar.set(Calendar.MILLISECOND, 0)
                                    if (modifyTime > calendar.timeInMillis / 1000) {
                                        todayQueryCount++
                                    }
                                    historyCursor.moveToNext()
                                }
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(HistoryDbHelper.tag, e)
                        } finally {
                            WelderexAppDBApi.closeCursor(historyCursor)
                        }

                        // The threshold comes from RemoteConfig key 103. At or above it, the buy
                        // button's visibility depends on whether the word is free; below it, the
                        // button is hidden.
                        if (todayQueryCount >= RemoteConfig.getInt(103)) {
                            val baseViewModel = getViewModel()
                            val baseActivity = activity as? BaseActivity
                            val uwid = currentWordUwid
                            // The free-word set is built once, on first need, into the view
                            // model's freeWordUwids; later loads only test membership.
                            val isFreeWord = if (uwid == null) {
                                false
                            } else {
                                val freeWordUwids = baseViewModel.freeWordUwids
                                if (freeWordUwids.isNullOrEmpty()) {
                                    // Insertion order is kept and duplicates are dropped, so the
                                    // cap below keeps the earliest suggestions found.
                                    val suggestUwids = LinkedHashSet<String>()
                                    val introInfo =
                                        ModuleConfigStore.getIntroInfo("109", baseViewModel.gson)
                                    val fuluInfo = baseViewModel.readContentFile(
                                        FuluContentInfo::class.java,
                                        introInfo?.key.toString(),
                                        ".fulu",
                                        8215
                                    )
                                    // Starts at 10 and grows by 10 for each fulu key, so 3 keys
                                    // allow up to 40 suggested uwids.
                                    var takeCount = 10
                                    val fuluList = fuluInfo?.list
                                    if (fuluList != null) {
                                        for (fuluKey in fuluList) {
                                            val categoryInfo = baseViewModel.readContentFile(
                                                FuluContentInfo::class.java,
                                                fuluKey,
                                                ".fulu",
                                                8215
                                            )
                                            // Flattens the sense lists of all categories; a null
                                            // list counts as empty.
                                            val childItems = categoryInfo?.categorys
                                                ?.flatMap { category -> category.sense ?: emptyList() }
                                                ?: emptyList()
                                            // Quota left for this key; 0 means no quota has
                                            // started yet and is treated as 10.
                                            var remain = 0
                                            for (item in childItems) {
                                                // Only items without their own uwid are expanded,
                                                // through the suggestion file named "r_" plus the
                                                // item key.
                                                if (item.uwid.isNullOrEmpty()) {
                                                    val suggestList = baseViewModel.getSuggestWords(
                                                        "r_" + item.key,
                                                        ".sugg",
                                                        "8215"
                                                    )
                                                    val suggestSize = suggestList?.size ?: 0
                                                    // Example: the first item yields 4, which is not
                                                    // more than 10, so all 4 are added and remain
                                                    // becomes 6. A next list of 8 exceeds 6, so its
                                                    // first 6 are added, remain becomes 0, and the loop
                                                    // breaks. A list of exactly 6 takes the else branch,
                                                    // adds all 6, and also ends at 0.
                                                    if (suggestSize > (if (remain == 0) 10 else remain)) {
                                                        if (suggestList != null) {
                                                            if (remain == 0) {
                                                                remain = 10
                                                            }
                                                            val subList = suggestList.subList(0, remain)
                                                            suggestUwids.addAll(subList)
                                                            WelderexLogApi.error(
                                                                BaseViewModel.tag,
                                                                "key:r_" + item.key + ",list:" + subList.joinToString()
                                                            )
                                                        }
                                                        remain = 0
                                                    } else if (suggestList != null) {
                                                        suggestUwids.addAll(suggestList)
                                                        WelderexLogApi.error(
                                                            BaseViewModel.tag,
                                                            "key:r_" + item.key + ",list:" + suggestList.joinToString()
                                                        )
                                                        if (remain == 0) {
                                                            remain = 10
                                                        }
                                                        remain -= suggestList.size
                                                    }
                                                    // The break leaves only this key's item loop; the
                                                    // next fulu key starts again with remain at 0.
                                                    if (remain == 0) {
                                                        break
                                                    }
                                                }
                                            }
                                            takeCount += 10
                                        }
                                    }
                                    // Keeps the first takeCount suggestions in the order found,
                                    // then adds the constant free uwids and the asset list.
                                    freeWordUwids.addAll(
                                        if (suggestUwids.isNotEmpty() && suggestUwids.size >= takeCount)
                                            suggestUwids.toList().subList(0, takeCount)
                                        else suggestUwids.toList()
                                    )
                                    freeWordUwids.addAll(DictConstants.FREE_WORD_UWIDS.map { id -> id.toString() })
                                    val freeWordJson =
                                        ListUtils.readAsset(baseActivity, "json/freeword.json")
                                    // A missing or empty asset adds nothing.
                                    if (!freeWordJson.isNullOrEmpty()) {
                                        val temp: List<String> = baseViewModel.gson.fromJson(
                                            freeWordJson,
                                            object : TypeToken<List<String>>() {}.type
                                        )
                                        freeWordUwids.addAll(temp)
                                    }
                                }
                                freeWordUwids.contains(uwid)
                            }
                            // The button is offered only for free words while authorization
                            // "2051073" is absent; its click goes to onClick.
                            if (isFreeWord && !WelderexAppAuthApi.isAuthorize("2051073", false)) {
                                free_word_to_buy.isVisible = true
                                free_word_to_buy.setOnClickListener(this@WordPageFragment)
                            } else {
                                free_word_to_buy.isVisible = false
                            }
                        } else {
                            free_word_to_buy.isVisible = false
                        }

                        // The history key is the tpdid when translation history exists, otherwise
                        // the uwid.
                        if (wordTranslationHistoryInfo == null) {
                            getViewModel().addQueryHistory(currentWordUwid)
                        } else {
                            getViewModel().addQueryHistory(wordTranslationHistoryInfo!!.tpdid.toString())
                        }
                        try {
                            // notifySettingDone is queued in a new coroutine instead of running
                            // inline.
                            this@WordPageFragment.launch {
                                notifySettingDone()
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(logTag, e)
                        }
                        // 0 is the EventTracker default, so only the first successful load stores
                        // a timestamp.
                        if (appLaunchTimes == 0L) {
                            appLaunchTimes = WelderexAppEnvApi.getTs().toLong()
                            WelderexLogApi.info(
                                logTag,
                                "showMarketDialog --- appLaunchTimes = $appLaunchTimes"
                            )
                        }
                    }
                }

                else -> {
                    showErrorState()
                }
            }
            // Runs after every branch, but not after the early return for bad data.
            WelderexLogApi.uLog("${currentWordUwid}网络查词返回结果:${result.state}")
        }
    }

    /**
     * Shows the activation panel with the VIP fragment and a flexbox list of words from
     * json/freeword.json. A tap posts the word to searchLiveData when the host is MainPadActivity
     * and otherwise opens the hub search on WordPagesActivity.
     */
    fun showRecommendWords() {

        ll_activate?.isVisible = true
        tv_reload?.isVisible = false
        showChildFragment(R.id.pay_fragment_container, vipInfoFragment)

        val adapter = FreeRecommendWordAdapter(getViewModel())
        val flexboxLayoutManager = FlexboxLayoutManager(context, 0)
        flexboxLayoutManager.alignItems = 4
        if (flexboxLayoutManager.justifyContent != 0) {
            flexboxLayoutManager.justifyContent = 0
            flexboxLayoutManager.requestLayout()
        }
        rc_recommend_word.adapter = adapter
        rc_recommend_word.layoutManager = flexboxLayoutManager

        val recommendWords = ArrayList<String?>()
        val value = ListUtils.readAsset(
            requireContext(),
            "json/freeword.json"
        )
        val recommendList: List<String> = getViewModel().gson.fromJson(
            value,
            object : TypeToken<List<String>>() {}.type
        )
        recommendWords.addAll(recommendList)
        adapter.setNewData(recommendWords)

        adapter.setOnItemClickListener { _, _, position ->
            if (activity is MainPadActivity) {
                getViewModel().searchLiveData.postValue(
                    LiveDataValue(
                        adapter.getItem(position)
                    )
                )
            } else {
                (activity as? WordPagesActivity)?.openHubSearch(adapter.getItem(position), true)
            }
        }

        // The loading layer is hidden only after the list is filled.
        ll_loading.isVisible = false
    }

    /**
     * Returns early when not added, because the view and resources are needed; any exception is
     * logged, not thrown.
     */
    fun updateToolbarColor() {
        try {
            if (!isAdded) {
                return
            }
            // A local delegated property, so each call reads the value currently stored under
            // "043_02"; 0 picks the default color and any other value picks green.
            val englishWordThemeZici: Int by EventTracker("043_02", 0)
            val isWordTheme = englishWordThemeZici == 0
            val backgroundToolbar =
                if (isWordTheme) getColorRes(R.color.color_english_toolbar_wordpage) else getColorRes(
                    R.color.color_english_toolbar_wordpage_green
                )
            container_recycle_view_word_indicator.setBackgroundColor(backgroundToolbar)
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }

    }

    /**
     * Does nothing until the bridge exists. It reads dtype from the first table_history row for
     * this user and uwid, which is null for an empty uwid, no row or a failed query, passes it
     * with the uwid to settingDone, and then recolors the toolbar.
     */
    fun notifySettingDone() {
        mWebViewJsInterface?.let { jsInterface ->
            val uwid = currentWordUwid
            var dtype: String? = null
            if (!uwid.isNullOrEmpty()) {
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                var cursor: Cursor? = null
                try {
                    cursor = BaseApplication.getInstance().getDatabase(false)?.rawQuery(
                        "select dtype from table_history where uid=? and uwid=?;",
                        arrayOf(uid, uwid)
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        dtype = cursor.getString(0)
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(HistoryDbHelper.tag, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
            jsInterface.settingDone(dtype, currentWordUwid)
        }
        updateToolbarColor()
    }

    /**
     * Both swipe indicators are stopped before leaving for the recommended word.
     */
    override fun onLoadMore() {
        swip_content_view.setRefreshing(false)
        swip_content_view.setLoadingMore(false)
        if (activity is MainPadActivity) {
            // On the pad host, a null recommendWord posts nothing; other hosts call openHubSearch
            // even with a null uwid.
            recommendWord?.uwid?.let {
                getViewModel().searchLiveData.postValue(LiveDataValue(it))
            }
        } else {
            (activity as? WordPagesActivity)?.openHubSearch(
                recommendWord?.uwid,
                true
            )
        }
    }

    /**
     * Called by the JS bridge. The body runs in a coroutine, so the state changes happen after
     * this call returns.
     */
    override fun canVerticalScroll(enable: Boolean) {
        WelderexLogApi.error(
            logTag,
            "canVerticalScroll enabled=${enable} " +
                    "left=${wordWebView?.canScrollHorizontally(-1)} " +
                    "right=${wordWebView?.canScrollHorizontally(1)}"
        )
        launch {
            allowScroll = enable
            // Swipe stays enabled only while the page allows scrolling and the indicator mask,
            // which onWebDialogShow shows for in-page dialogs, is hidden.
            if (searchWord != null || recommendWord != null) {
                val swipeEnabled = if (enable) {
                    // open swipe refresh
                    !mask_recycle_view_word_indicator.isVisibleView()
                } else {
                    false
                }
                setSwipeEnabled(enable = swipeEnabled)
            }

            if (enable.not()) {
                // Saves the position that onScrollChanged pins the page to while locked.
                currentWebViewScrollY = wordWebView?.scrollY ?: 0
            }
        }

    }

    /**
     * page info: resolves the auto uwid to its parent word before loading
     * */
    override fun initData() {
        // The assertion requires currentWordUwid to be set before this runs; loadArguments checks
        // for null, and indicator taps set it first. Example: for child "501" with parent "500",
        // the same entry ends up under both keys with auto_uwid 501 and word_uwid 500, and the
        // page loads 500.
        currentWordExtraInfo = getViewModel().viewModelCache[currentWordUwid!!]
        if (currentWordExtraInfo == null) {
            currentWordExtraInfo = WordExtraInfo(currentWordUwid)
            getViewModel().viewModelCache.put(currentWordUwid!!, currentWordExtraInfo!!)
        }
        if (currentWordExtraInfo?.auto_uwid.isNullOrEmpty()) {
            val word = getViewModel().getDictWord(
                currentWordUwid,
                currentWordExtraInfo?.gtype?.toInt() ?: 8215
            )
            if (word != null && !word.parentUwid.isNullOrEmpty()) {
                currentWordExtraInfo?.auto_uwid = currentWordUwid
                currentWordExtraInfo?.word_uwid = word.parentUwid

                currentWordUwid = word.parentUwid
                // The entry is stored under the parent key as well, so a later load of the parent
                // finds the child's auto_uwid.
                getViewModel().viewModelCache[currentWordUwid!!] = currentWordExtraInfo!!
            }

        }
        loadWordData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_word_page
    }

    override fun initView() {
        // The bridge is built first because the web view constructor takes it; setWebView links
        // the two once the view exists.
        mWebViewJsInterface = WordPageJsInterface(getViewModel(), activity as? BaseActivity)
        wordWebView = WordPageWebView(
            BaseApplication.getInstance(),
            mWebViewJsInterface!!,
            this
        )
        // After it is added, the layout params are forced to match the parent; the cast expects
        // FrameLayout params from swipe_target.
        swipe_target.addView(wordWebView)
        val layoutParams = wordWebView!!.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        wordWebView!!.layoutParams = layoutParams
        mWebViewJsInterface?.setWebView(wordWebView)
        mWebViewJsInterface?.onWebViewScrollEnableListener = this
        mWebViewJsInterface?.onWebDialogShowListener = this
        mWebViewJsInterface?.setOnWebClickSelectionListener(this)
        wordWebView?.isVerticalScrollBarEnabled = false
        tv_reload.setOnClickListener(this)
        tv_activate.setOnClickListener(this)
        refreshHeaderView = swip_content_view.findViewById(R.id.swipe_refresh_header)
        loadMoreFooterView = swip_content_view.findViewById(R.id.swipe_load_more_footer)
        swip_content_view.setOnRefreshListener(this)
        swip_content_view.setOnLoadMoreListener(this)
        updateToolbarColor()
        val manager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        recycle_view_word_indicator.layoutManager = manager
        recycle_view_word_indicator.adapter = getIndicatorAdapter()
        // Applies the history that onCreate loaded before any views existed.
        recycle_view_word_indicator.visibleIf(
            wordTranslationHistoryInfo?.splitWords.isNullOrEmpty().not()
        )
        if (wordTranslationHistoryInfo != null) {
            getIndicatorAdapter().selectedUwid =
                wordTranslationHistoryInfo?.splitWords?.firstOrNull { word -> word.isPhrases }?.uwid
            getIndicatorAdapter().setNewData(wordTranslationHistoryInfo?.splitWords)
            if (selectedWordIndicatorIndex >= 0) {
                manager.scrollToPositionWithOffset(selectedWordIndicatorIndex, 0)
            }
        }
        // A tap stores the position in the translation history, moves the selection from the old
        // row to the new one, redraws both rows, and reloads through initData with the tapped
        // uwid.
        getIndicatorAdapter().onItemClickListener =
            object : ViewBindingListAdapter.OnItemClickListener<DictDataRepo.WordIndicatorInfo> {
                override fun onItemClick(
                    view: View,
                    position: Int,
                    item: DictDataRepo.WordIndicatorInfo
                ) {
                    TranslationDbAccess.updateTranslationHistory(
                        wordTranslationHistoryInfo?.tpdid ?: 0,
                        position
                    )
                    // Both rows are notified so that convert redraws the old and the new selection
                    // state.
                    getIndicatorAdapter().data?.get(selectedWordIndicatorIndex)?.isSelect = false
                    getIndicatorAdapter().notifyItemChanged(selectedWordIndicatorIndex)
                    selectedWordIndicatorIndex = position
                    getIndicatorAdapter().data?.get(position)?.isSelect = true
                    getIndicatorAdapter().notifyItemChanged(position)
                    currentWordUwid = item.uwid
                    initData()
                }
            }

    }

    override fun onClick(v: View?) {
        when (v?.id ?: return) {
            R.id.tv_reload -> {
                // Reload runs only with a network; otherwise a network error is shown.
                if (WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getInstance())) {
                    loadWordData();
                } else {
                    ClipboardHelper.showNetworkError(context)
                }
            }
            R.id.tv_activate -> {
                // open purchase activity
                startActivity(
                    Intent(
                        context,
                        ProductPurchaseActivity::class.java
                    )
                )
            }
            R.id.free_word_to_buy -> {
                // Uses the first "onetime" entry of the price info for "2051073"; with none, the
                // click does nothing. A login is asked for first when that entry needs one, and a
                // null dialog from showPurchaseInFragment ends the click.
                val priceInfo = ModuleConfigStore.getPriceInfo(
                    "2051073",
                    Gson()
                )
                val priceInfoImpl =
                    priceInfo?.quantity_subs?.firstOrNull { subQtyInfoImpl -> subQtyInfoImpl.payType == "onetime" }
                        ?: return
                if (priceInfoImpl.needLogin && !WelderexAppAccountApi.isLogin()) {
                    BaseApplication.getInstance().openAccountModule(activity);
                    return
                }
                val dialogPurchase = ClipboardHelper.showPurchaseInFragment(
                    996,
                    this
                ) ?: return
                dialogPurchase.dismissAction = purchaseListener
            }
            else -> return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Views do not exist yet, so the history is loaded without updating the indicator
            // list; initView applies it later.
            currentWordUwid = requireArguments().getString("extra_uwid")
            loadTranslationHistory(currentWordUwid, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bridge is released together with the view; the next initView creates a new one.
        mWebViewJsInterface?.release()
    }

    override fun onPageFinished(url: String) {}

    override fun onPageStarted(url: String) {}

    override fun onPause() {
        // isPageResume stays false until onResume; loadWordData reads it for state -16.
        isPageResume = false
        super.onPause()
    }

    override fun onProgressChanged(progress: Int) {}

    /**
     * Mirrors onLoadMore, but navigates to searchWord.
     */
    override fun onRefresh() {
        swip_content_view.setRefreshing(false)
        swip_content_view.setLoadingMore(false)
        if (activity is MainPadActivity) {
            searchWord?.uwid?.let {
                getViewModel().searchLiveData.postValue(LiveDataValue(it))
            }
        } else {
            (activity as? WordPagesActivity)?.openHubSearch(
                searchWord?.uwid,
                true
            )
        }
    }

    /**
     * The view model resolves the URL. Its search callback switches to the main dispatcher before
     * navigating, because the web view may call this off the main thread.
     */
    override fun onRequest(url: String): InputStream? {
        val stream = getViewModel().onRequest(url, { searchUwid: String ->
            launch(Dispatchers.Main) {
                if (activity is MainPadActivity) {
                    getViewModel().searchLiveData.postValue(LiveDataValue(searchUwid))
                } else {
                    (activity as? WordPagesActivity)?.openHubSearch(searchUwid, true)
                }
            }
        }, { downloadUrl: String ->
            launch(Dispatchers.IO) {
            }
        })
        // A missing stream puts the page in the error state on the main thread, and the web view
        // gets an empty stream instead of null.
        if (stream == null) {
            launch(Dispatchers.Main) {
                showErrorState()
            }
            return ByteArrayInputStream(ByteArray(0))
        }
        return stream
    }

    /**
     * Once content has been shown, refreshes the history state under the tpdid or the uwid and
     * shows the menu. Any pending jump from WordPagesActivity is moved into the extra info and
     * then cleared on the activity, so it is applied once. Before any content, the menu is hidden.
     */
    override fun onResume() {
        super.onResume()
        isPageResume = true
        if (isWordDataShowed) {
            WelderexLogApi.error(logTag, "dataList onResume updateQueryHistory() uwid=$currentWordUwid")
            if (wordTranslationHistoryInfo == null) {
                getViewModel().updateHistoryState(currentWordUwid)
            } else {
                getViewModel().updateHistoryState(wordTranslationHistoryInfo!!.tpdid.toString())
            }
            (activity as? WordPagesActivity)?.setMenuVisible(true)
            if (!(activity as? WordPagesActivity)?.jumpUwid.isNullOrEmpty()) {
                currentWordExtraInfo?.senseIndex = (activity as? WordPagesActivity)?.jumpSenseIndex
                currentWordExtraInfo?.auto_uwid = (activity as? WordPagesActivity)?.jumpAutoUwid
                (activity as? WordPagesActivity)?.jumpUwid = null
                (activity as? WordPagesActivity)?.jumpSenseIndex = null
                (activity as? WordPagesActivity)?.jumpAutoUwid = null
            }
        } else {
            (activity as? WordPagesActivity)?.setMenuVisible(false)
        }
        launch {
            updateToolbarColor()
        }
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}

    /**
     * While scrolling is locked, every scroll is pinned back to the saved Y; parents are always
     * asked not to intercept touches.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (!allowScroll) {
            wordWebView?.scrollTo(0, currentWebViewScrollY);
        }
        wordWebView?.requestDisallowInterceptTouchEvent(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A value of 1 toggles the search text on. A value of 0 toggles it off only if it was
        // shown. Any other value just clears the flag, so for the sequence 1, 2, 0 only the 1
        // toggles.
        wordSearchViewModel.searchTextLive.observe(viewLifecycleOwner) {
            when (it) {
                1 -> {
                    mWebViewJsInterface?.toggleSearchText()
                    wordSearchTextShowed = true
                }
                else -> {
                    if (wordSearchTextShowed && it == 0) {
                        mWebViewJsInterface?.toggleSearchText()
                    }
                    wordSearchTextShowed = false
                }
            }
        }
    }

    override fun onWebDialogShow(visible: Boolean) {
        // The indicator strip is masked while an in-page dialog is open; the activity gets a
        // callback that hides that dialog.
        mask_recycle_view_word_indicator.visibleIf(visible)
        (activity as? WordPagesActivity)?.apply {
            runDialog(visible) {
                mWebViewJsInterface?.hideWebInsideDialog()
            }
        }

    }

    /**
     * Forwards the page's horizontal edge direction to the host activity.
     */
    override fun onWebScrollX(fromLeft: Boolean) {
        (activity as? WordPagesActivity)?.scrollState(fromLeft)
    }

    override fun onWebShowSearchWordDialog(searchKey: String) {
        ClipboardHelper.showWordSearch(
            activity,
            searchKey
        )
    }

    /**
     * Rows with an empty uwid show their showKey unselected and without dividers. Other rows look
     * up the word, overwrite showKey with it, select by adapter position against
     * selectedWordIndicatorIndex, color the divider to match, and show the phrase divider only for
     * selectedUwid.
     */
    inner class WordIndicatorAdapter :
        ViewBindingListAdapter<DictDataRepo.WordIndicatorInfo, ItemWordPageIndicatorBinding>(
            ItemWordPageIndicatorBinding::inflate,
            null
        ) {
        var selectedUwid: String? = null
        override fun convert(
            bindingHolder: ViewBindingHolder<ItemWordPageIndicatorBinding>,
            item: DictDataRepo.WordIndicatorInfo
        ) {
            if (item.uwid.isEmpty()) {
                bindingHolder.binding.apply {
                    tvIndicator.text = WelderexAppStringApi.text2Html(item.showKey)
                    tvIndicator.isSelected = false
                    divider.visibleIf(false)
                    ivWordPhraseDivider.visibleIf(false)
                }

            } else {
                // Looked up on every bind; a failed lookup leaves showKey null.
                val itemData = getViewModel().getDictWord(item.uwid)
                item.showKey = itemData?.word

                bindingHolder.binding.apply {
                    tvIndicator.text = WelderexAppStringApi.text2Html(item.showKey)
                    tvIndicator.isSelected = selectedWordIndicatorIndex == bindingHolder.bindingAdapterPosition
                    divider.isSelected = tvIndicator.isSelected
                    divider.visibleIf(true)
                    divider.setBackgroundColor(
                        WelderexAppUiApi.getCompatColor(
                            if (tvIndicator.isSelected
                            ) R.color.theme_color else R.color.font_color_main
                        )
                    )
                    ivWordPhraseDivider.visibleIf(selectedUwid == item.uwid)
                }
            }

        }
    }

    companion object


    /** Points this page at [uwid]; with [withHistory] its translation history is read again too. */
    fun updateUwid(uwid: String?, withHistory: Boolean) {
        currentWordUwid = uwid
        if (withHistory) {
            // With a view, the indicator list is updated at once; without one, initView applies
            // the stored history later. The history may replace currentWordUwid with its selected
            // split word.
            loadTranslationHistory(uwid, view != null)
        }
    }

    /** Loads the page of the current uwid again (after updateUwid). */
    fun loadArguments() {
        // A null uwid loads nothing, since initData requires a uwid.
        if (currentWordUwid != null) {
            initData()
        }
    }
}
