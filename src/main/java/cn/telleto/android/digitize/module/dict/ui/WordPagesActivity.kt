/*
 * Hosts a swipeable pager of word pages, one per uwid, with a toolbar menu for collecting,
 * sharing, stepping between words, settings, in-page search, web lookup and showing or hiding
 * content. Intents go to WordPageLoadTask. openWord rebuilds the adapter's uwid list from history
 * off the main thread, then selects the requested page. Page selection sets currentUwid, which the
 * menu actions and status refreshes read, so it must be set before updateCollectStatus or
 * updatePreOrNextStatus2 run. The shared WordSearchCacheViewModel carries the back stack in
 * seenWords, the last requested uwid, and live values for error codes and inner-search state. The
 * companion's helpers take the activity as a parameter: they reload the current page, tint the
 * status bar and turn a numeric history id into a uwid.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AddCollectionListener
import welderex.hub.AnalyticsTracker
import welderex.hub.DbPreference
import welderex.hub.DialogHelper2
import welderex.hub.DictRepository
import welderex.hub.FavoriteCollectionDao
import welderex.hub.FragmentRefreshTask
import welderex.hub.InnerSearchClickListener
import welderex.hub.PreferenceDelegate
import welderex.hub.PurchaseDialogDismisser
import welderex.hub.SignOnListener
import welderex.hub.StatusBarUtils
import welderex.hub.TranslationDbAccess
import welderex.hub.ViewModelFactory
import welderex.hub.WordAudioViewModel
import welderex.hub.findWordAny
import welderex.hub.WordPageLoadTask
import welderex.hub.WordPageRefresher
import welderex.hub.WordPagerAdapter
import welderex.hub.WordSearchCacheViewModel
import welderex.hub.WordHistoryDao
import welderex.hub.WordSettingDismissListener
import welderex.hub.tintImage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as the click listener for the menu icons wired in initMenu; the inner-search icon gets
 * its own InnerSearchClickListener instead.
 */
class WordPagesActivity : BaseActivity(), View.OnClickListener {
    /**
     * Built lazily through ViewModelFactory; ViewModelProvider returns the same instance for this
     * activity across configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this, ViewModelFactory())[WordSearchCacheViewModel::class.java] }
    var wordThemeZici by PreferenceDelegate("043_01", 0)
    /**
     * Source of wordTheme: 0 selects the grey icon and toolbar colours, and any other value
     * selects the green ones.
     */
    private var englishWordThemeZici by PreferenceDelegate("043_02", 0)
    /**
     * Content toggle delegated under key 053 with default 1: 1 shows the content-display icon, 0
     * the content-hide icon, and onClick flips between them.
     */
    private var showContent by PreferenceDelegate("053", 1)
    private var showImageGuidePage by PreferenceDelegate("033_1", false)
    private var showImageGuideEnglishPage by PreferenceDelegate("033_2", true)
    /**
     * A getter, so each access reads englishWordThemeZici through its delegate rather than a value
     * captured at construction.
     */
    val wordTheme
        get() = englishWordThemeZici
    var uwidList: List<String>? = null
    /**
     * Created in initViews and null before then, so callers reach it through safe calls.
     */
    var pagerAdapter: WordPagerAdapter? = null
    var lastWordUwid: String? = null
    var lastWord: String? = null
    var pendingUwid = null as? String
    /**
     * Key into pagerAdapter.fragments for the page on screen, set by onPageSelected and openWord;
     * it may be a numeric history id, which resolveUwid maps to a uwid.
     */
    var currentUwid: String? = null
    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            WelderexLogApi.error(logTag(), "onPageSelected() position=$position")
            // Guards the index: with 3 uwids, positions 0 to 2 update currentUwid and the menu,
            // while any higher position only resets the count below.
            val count = pagerAdapter?.uwids?.size ?: 0
            if (position < count) {
                val uwid = pagerAdapter?.uwids!![position]
                WelderexLogApi.error(logTag(), "onPageSelected() uwid=$uwid")
                currentUwid = uwid
                updatePreOrNextStatus2()
                updateCollectStatus()
            }
            // Resets countLive on every page change, which the initViews observer turns into the
            // theme's enabled tint for the inner-search icon.
            viewModel.countLive.postValue(0)
        }
    }

    /**
     * The adapter is attached before the intent is loaded, because WordPageLoadTask runs
     * afterwards in a coroutine launched on this activity.
     */
    override fun initViews() {
        pagerAdapter = WordPagerAdapter(this)
        findViewById<ViewPager2>(R.id.view_pager).adapter = pagerAdapter
        findViewById<ViewPager2>(R.id.view_pager).registerOnPageChangeCallback(pageChangeListener)
        intent?.let {
            launch {
                WordPageLoadTask(it, this@WordPagesActivity).load()
            }
        }
        // changeType 1 refreshes the star icon. changeType 5 while not resumed asks the current
        // page's jsInterface to reload collection state for that fragment's own currentUwid.
        observeFavoriteDataChange { _, changeType ->
            //更新collect状态
            if (changeType == 1) {
                updateCollectStatus()
            }
            if (changeType == 5 && !resumed) {
                val word =
                    pagerAdapter?.fragments?.get(currentUwid)
                word?.apply {
                    jsInterface?.reloadCollectionStautes(this.currentUwid)
                }
            }

        }
        // After a sync, the loading indicator is hidden and the current page reloads, which also
        // re-enables sharing and unlocks the menu.
        observeCommonDataSync {
            hideLoading()
            refreshCurrentPage(this)
        }
        // A value of 1 tints the inner-search icon red; any other value uses the theme's enabled
        // colour.
        viewModel.countLive.observe(this) {
            findViewById<ImageView>(R.id.iv_inner_search).tintImage(
                ContextCompat.getColor(
                    this,
                    if (it == 1) R.color.main_red
                    else if (wordTheme == 0) R.color.english_font_color_title_theme_grey_icon_enable
                    else R.color.english_font_color_title_theme_green_icon_enable
                )
            )
        }
        pageId = "app_44"
    }

    override fun getLayoutId(): Int
        = R.layout.activity_word_viewpage

    /**
     * The stub is inflated first because every findViewById below depends on its views. A
     * showContent value other than 0 or 1 leaves the layout's default icon.
     */
    override fun initMenu() {
        findViewById<ViewStub>(R.id.wordMenuViewStub).inflate()
        when (showContent) {
            0 -> {
                findViewById<ImageView>(R.id.iv_content_show).setImageResource(R.drawable.ic_content_hide)
            }
            1 -> {
                findViewById<ImageView>(R.id.iv_content_show).setImageResource(R.drawable.ic_content_display)
            }
        }

        findViewById<ImageView>(R.id.iv_collect).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_word_share).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_pre_word).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_next_word).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_word_setting).isEnabled = true
        findViewById<ImageView>(R.id.iv_word_setting).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_full_text_search).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_net_view).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_content_show).setOnClickListener(this)
        // Inner search uses its own listener with argument 1 rather than going through onClick.
        findViewById<ImageView>(R.id.iv_inner_search).setOnClickListener(
            InnerSearchClickListener(
                this,
                1
            )
        )
        // getContentIfNotHandled hands each error code out once, so re-observing does not show it
        // again.
        viewModel.errorCodeLive.observe(this) {
            it.getContentIfNotHandled()?.also { errorCode ->
                if (!resumed || isFinishing) {
                    return@observe
                }
                // Locks the menu before the purchase dialog opens: share is disabled, search and
                // the content toggle are locked via isLock, and the menu is hidden.
                // WordPageRefresher becomes the dialog's listener and PurchaseDialogDismisser its
                // dismiss action.
                findViewById<ImageView>(R.id.iv_word_share).isEnabled = false
                updateToolbarMenuStatus2(true)
                setMenuVisible(false)
                val purchase = viewModel.createPurchaseDialog(hostActivity, errorCode)
                purchase?.dismissAction = PurchaseDialogDismisser(purchase, this@WordPagesActivity)
                purchase?.listener = WordPageRefresher(this@WordPagesActivity)
            }

        }
    }

    /**
     * Back walks through seenWords instead of closing. With seenWords [a, b, c] and currentUwid c,
     * b opens; if the page is not c, c opens. openWord with copy false can then remove that word
     * from seenWords, so repeated presses move further back. Only an empty set lets the activity
     * close.
     */
    override fun onBackPressed() {
        var isExit = true;
        if (viewModel.seenWords.isEmpty()) {
            isExit = false;
            super.onBackPressed()
        } else if (viewModel.seenWords.isNotEmpty()) {
            val lastSaveWord = viewModel!!.seenWords.last()
            val wordToOpen =
                if (lastSaveWord == currentUwid && viewModel.seenWords.size > 1) viewModel.seenWords.drop(
                    viewModel.seenWords.size - 2
                ).first() else lastSaveWord
            isExit = false;
            openWord(wordToOpen, false)
        }
        if (isExit) {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_collect -> {
                // currentUwid may be a numeric history id, so it is resolved first. A null or
                // empty result skips collecting, but the analytics event below still fires.
                val uwid = resolveUwid(currentUwid)
                if (uwid.isNullOrEmpty()) {
                } else {
                    // Collecting requires sign-in; otherwise a dialog offers it and the click ends
                    // here.
                    if (!WelderexAppAccountApi.isLogin()) {
                        DialogHelper2.showCommonDialogWithResIds(hostActivity, null, R.string.add_collection_after_sign_on, R.string.sign_on_now, null, SignOnListener(this))
                        return
                    }
                    val collected = FavoriteCollectionDao.isWordInCollection(uwid)
                    // With a default collection other than 99999, an uncollected word goes
                    // straight into it. A collected word, or the 99999 setting, opens the
                    // collection picker instead.
                    val defaultCollectionFid by DbPreference("default_scb_fid", 50001)
                    if (!collected && defaultCollectionFid != 99999) {
                        FavoriteCollectionDao.addCollectionWord2(1, defaultCollectionFid, uwid)
                        updateCollectStatus()
                        return
                    }
                    DialogHelper2.showAddCollection(hostActivity, 1, uwid)?.let {
                        it.onResultListener = AddCollectionListener(this)
                    }
                }
                // Reached only when no early return happened above; the click is tracked with the
                // current query whenever one exists.
                viewModel.currentQuery?.also { query->
                    AnalyticsTracker.instance.trackEvent(query, "app_26_")
                }
            }
            // Steps one page back or forward; swipeToWord ignores a step past either end.
            R.id.iv_pre_word -> swipeToWord(-1)
            R.id.iv_next_word -> swipeToWord(1)
            R.id.iv_word_share -> {
                // Share runs FragmentRefreshTask on the current page's fragment, within that
                // fragment's scope on the main dispatcher.
                val rootView = pagerAdapter?.fragments?.get(currentUwid)
                rootView?.also { rootView ->
                    rootView.launch(Dispatchers.Main) {
                        FragmentRefreshTask(rootView).invoke()
                    }
                }
            }
            R.id.iv_word_setting -> {
                // The settings icon stays disabled while the dialog is open, and
                // WordSettingDismissListener is set as the dialog's listener.
                findViewById<ImageView>(R.id.iv_word_setting).isEnabled = false
                DialogHelper2.showEnglishWordSetting(hostActivity)?.let {
                    it.listener = WordSettingDismissListener(this)
                }
            }
            R.id.iv_full_text_search -> {
                // Full-text search is handled inside the current page through its jsInterface.
                pagerAdapter?.fragments?.get(currentUwid)
                    ?.jsInterface?.brigeShowMask()
            }
            R.id.iv_net_view ->{
                // Looks up the current word with findWordAny (arguments 0 and 6) and opens
                // NetSearchActivity with its text; nothing opens when no word is found.
                val searchResultDto = WordAudioViewModel.findWordAny(viewModel,
                    currentUwid, 0, 6)
                if (null != searchResultDto) {
                    val intent = Intent(
                        this,
                        NetSearchActivity::class.java
                    )
                    intent.putExtra("extra_word", searchResultDto.word)
                    startActivity(intent)
                }
            }
            R.id.iv_content_show -> {
                // Flips the stored flag, swaps the icon and has every loaded page re-render
                // through notifySettingDone.
                if (showContent == 1) {
                    showContent = 0
                    findViewById<ImageView>(R.id.iv_content_show).setImageResource(R.drawable.ic_content_hide)
                    refreshAllFragments()
                } else {
                    showContent = 1
                    findViewById<ImageView>(R.id.iv_content_show).setImageResource(R.drawable.ic_content_display)
                    refreshAllFragments()
                }
            }
        }
    }

    override fun onDestroy() {
        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        // Detaches the page callback before the views go away, and clears the uwid queue held by
        // WelderexAppResApi.
        viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        WelderexAppResApi.setUwidQueue(null)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back while the guide overlay shows only hides the guide; returning true consumes the
        // press instead of passing it to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<LinearLayout>(R.id.ll_word_page_guide).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.ll_word_page_guide).visibility = View.GONE
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Later intents reach the running activity here and are loaded the same way as the first one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            launch {
                WordPageLoadTask(intent, this@WordPagesActivity).load()
            }
        }
    }

    /**
     * Rebuilds the pager list on the IO dispatcher, then shows uwid. Up to 200 history entries for
     * the current query key are read. Valid numeric ids whose translation has no split words are
     * dropped, the list is reversed, and uwid moves to its end. For example, history [x, y, z]
     * with uwid y gives [z, x, y].
     */
    fun openWord(uwid : String?, copy : Boolean) {
        // A null uwid does nothing.
        if (null == uwid)
            return
        launch {
            pagerAdapter?.apply {
                updateUwids(async(Dispatchers.IO){
                    val possibleWords = WordHistoryDao.queryHistory(0, 200, viewModel.queryKey().toString()).filterNotNull().toMutableList().apply {
                        removeAll {
                            if (DictRepository.isValidWord(it)){
                                val splitWords = TranslationDbAccess.getTranslationHistory(it.toInt())?.splitWords
                                if (splitWords.isNullOrEmpty()){
                                    true
                                }else{
                                    false
                                }
                            }else{
                                false
                            }
                        }
                        reverse()
                    }
                    if(possibleWords.contains(uwid)){
                        possibleWords.remove(uwid)
                    }
                    possibleWords.add(uwid)
                    // seenWords and lastRequestUrl are changed only on the main thread.
                    withContext(Dispatchers.Main) {
                    // With no previous request the back stack stays as it is. Otherwise copy
                    // pushes the previously requested uwid onto it, and a non-copy open, as from
                    // back, removes uwid from it.
                    if (viewModel.lastRequestUrl.isNullOrEmpty()){
                    }else{
                        if (copy) {
                            viewModel.seenWords.add(viewModel.lastRequestUrl!!)
                        } else {
                            viewModel.seenWords.remove(uwid)
                        }
                        // Maps each word of the new page list to its position, which the sort
                        // below uses as its primary key.
                        val seenWordsByIndex = possibleWords.mapIndexed { index, s -> s to index }.toMap()
                        val seenWordsList = viewModel.seenWords.toMutableList()
                        if (seenWordsList.size > 1) {
                            // words of the new page list come first in its order, the others follow
                            seenWordsList.sortWith { a, b ->
                                (seenWordsByIndex[a]?:(seenWordsList.indexOf(a)+seenWordsByIndex.size))
                                    .compareTo(seenWordsByIndex[b]?:(seenWordsList.indexOf(b)+seenWordsByIndex.size))
                            }
                        }
                        // toMutableSet yields a LinkedHashSet, so the sorted order is kept and
                        // seenWords.last() in onBackPressed sees the word that sorts last.
                        viewModel.seenWords = seenWordsList.toMutableSet()
                    }
                    // Recorded for the next call, whose copy branch pushes it onto seenWords.
                    viewModel.lastRequestUrl = uwid
                    }
                    // Becomes the adapter's uwids through updateUwids once the IO work completes.
                    possibleWords
                }.await())
            }
            // Set after the list is in place, so the page lookup below and later menu updates use
            // the new word.
            currentUwid = uwid
            pagerAdapter?.uwids?.also {
                it.indexOf(uwid).takeIf { it > -1 }?.also { pagePosition ->
                    findViewById<ViewPager2>(R.id.view_pager).also {
                        // Selecting the item already shown fires no page-change callback, so that
                        // page is reloaded directly; otherwise a jump without animation triggers
                        // onPageSelected. A uwid not found in the list leaves the pager unchanged.
                        if (pagePosition == it.currentItem) {
                            refreshCurrentPage(this@WordPagesActivity)
                        } else {
                            it.setCurrentItem(pagePosition, false)
                        }
                    }
                }
            }
        }
    }

    fun setMenuVisible(visible: Boolean) {
        findViewById<LinearLayout>(R.id.word_page_menu).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing with fewer than two pages or when the target falls outside 0 until itemCount.
     * For example, at item 2 of 3 pages, offset 1 gives 3 and is ignored. The move is animated,
     * unlike the jump in openWord.
     */
    fun swipeToWord(offset: Int) {
        WelderexLogApi.error(logTag(), "swipWordHistory() offset=$offset")
        val count = pagerAdapter?.itemCount ?: 0
        if (count < 2) return
        var targetPos = findViewById<ViewPager2>(R.id.view_pager).currentItem + offset
        if (targetPos < 0 || targetPos >= count) return
        findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(targetPos)
    }

    /**
     * Returns before touching the icon when currentUwid resolves to nothing, so the star keeps its
     * previous look. A collected word gets the selected star in the collect colour; otherwise it
     * gets the unselected star in the theme's enabled colour.
     */
    fun updateCollectStatus() {
        val uwid = resolveUwid(currentUwid)
        if (uwid.isNullOrEmpty()) {
            return
        }
        findViewById<ImageView>(R.id.iv_collect).isEnabled = true
        val collected = FavoriteCollectionDao.isWordInCollection(uwid)
        findViewById<ImageView>(R.id.iv_collect).setImageResource(if (collected) R.drawable.ic_star_selected else R.drawable.ic_star_unselected)
        WelderexAppUiApi.setTint(
            findViewById<ImageView>(R.id.iv_collect),
            ContextCompat.getColor(this, if (collected) R.color.font_color_collect else if (wordTheme == 0) R.color.english_font_color_title_theme_grey_icon_enable else R.color.english_font_color_title_theme_green_icon_enable)
        )
    }

    /**
     * Enables back only past the first page and forward only before the last, then tints both by
     * their enabled state. For example, 3 pages at item 0 enable only forward.
     */
    fun updatePreOrNextStatus2() {
        WelderexLogApi.error(logTag(), "updatePreOrNextStatus()")
        var uwidSize = pagerAdapter?.itemCount ?: 0
        if (uwidSize < 2) {
            findViewById<ImageView>(R.id.iv_pre_word)?.isEnabled = false
            findViewById<ImageView>(R.id.iv_next_word)?.isEnabled = false
        } else {
            findViewById<ImageView>(R.id.iv_pre_word)?.isEnabled = findViewById<ViewPager2>(R.id.view_pager).currentItem > 0
            findViewById<ImageView>(R.id.iv_next_word)?.isEnabled = findViewById<ViewPager2>(R.id.view_pager).currentItem != uwidSize - 1
        }
        val tintIconEnable = ContextCompat.getColor(this,
            if (wordTheme == 0) R.color.english_font_color_title_theme_grey_icon_enable else R.color.english_font_color_title_theme_green_icon_enable)
        val disableColor = ContextCompat.getColor(this,
            if (wordTheme == 0) R.color.english_font_color_title_theme_grey_icon_disable else R.color.english_font_color_title_theme_green_icon_disable)
        WelderexAppUiApi.setTint(findViewById<ImageView>(R.id.iv_pre_word), if (findViewById<ImageView>(R.id.iv_pre_word).isEnabled) tintIconEnable else disableColor)
        WelderexAppUiApi.setTint(findViewById<ImageView>(R.id.iv_next_word), if (findViewById<ImageView>(R.id.iv_next_word).isEnabled) tintIconEnable else disableColor)
    }

    /**
     * Applies the theme to the back icon, toolbar and status bar, shows the menu and applies the
     * lock to search and the content toggle. It then refreshes the collect and step icons before
     * tinting the rest by their enabled flags. Share's flag is not set here, so callers set it
     * first, as refreshCurrentPage and the error observer do.
     */
    fun updateToolbarMenuStatus2(isLock: Boolean) {
        WelderexLogApi.error(logTag(), "updateToolbarMenuStatus() isLock=$isLock")
        val tintIconEnable = ContextCompat.getColor(this,
            if (wordTheme == 0) R.color.english_font_color_title_theme_grey_icon_enable else R.color.english_font_color_title_theme_green_icon_enable)
        val disableColor = ContextCompat.getColor(this,
            if (wordTheme == 0) R.color.english_font_color_title_theme_grey_icon_disable else R.color.english_font_color_title_theme_green_icon_disable)
        val curToolbar = ContextCompat.getColor(this,
            if (wordTheme == 0) R.color.color_english_toolbar_wordpage else R.color.color_english_toolbar_wordpage_green)
        WelderexAppUiApi.setTint(findViewById<ImageView>(R.id.iv_back), tintIconEnable)
        findViewById<Toolbar>(R.id.tool_bar).setBackgroundColor(curToolbar)
        StatusBarUtils.setStatusBarColor(this, curToolbar)
        findViewById<LinearLayout>(R.id.word_page_menu).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_full_text_search).isEnabled = !isLock
        findViewById<ImageView>(R.id.iv_content_show).isEnabled = !isLock
        updateCollectStatus()
        updatePreOrNextStatus2()
        WelderexAppUiApi.setTint(findViewById<ImageView>(R.id.iv_word_share), if (findViewById<ImageView>(R.id.iv_word_share).isEnabled) tintIconEnable else disableColor)
        WelderexAppUiApi.setTint(findViewById<ImageView>(R.id.iv_full_text_search), if (findViewById<ImageView>(R.id.iv_full_text_search).isEnabled) tintIconEnable else disableColor)
        WelderexAppUiApi.setTint(findViewById<ImageView>(R.id.iv_content_show), if (findViewById<ImageView>(R.id.iv_content_show).isEnabled) tintIconEnable else disableColor)
        WelderexAppUiApi.setTint(findViewById<ImageView>(R.id.iv_word_setting), tintIconEnable)
    }

    fun refreshAllFragments() {
        // Only fragments the adapter currently holds are notified.
        pagerAdapter?.fragments?.values?.forEach { it.notifySettingDone() }
    }

    /** A jump into a sense of a word (uwid, sense index, auto uwid) that the next resumed page takes once. */
    var jumpUwid: String? = null
    var jumpSenseIndex: String? = null
    var jumpAutoUwid: String? = null

    /** Opens [uwid] as the last page (see openWord). */
    fun openHubSearch(uwid: String?, copy: Boolean) = openWord(uwid, copy)

    /** Closes the dialog shown inside the current page; set while one shows. */
    private var pageDialogClose: (() -> Unit)? = null

    /**
     * A page shows ([visible]) or hides a dialog inside it: while it shows, the pages do not
     * swipe, and [close] closes it.
     */
    fun runDialog(visible: Boolean, close: () -> Unit) {
        // Turning off user input stops swiping while a page dialog shows, and hiding the dialog
        // clears the stored close action.
        pageDialogClose = if (visible) close else null
        findViewById<ViewPager2>(R.id.view_pager).isUserInputEnabled = !visible
    }

    /** The page's content was scrolled sideways past its edge: moves to the word on that side. */
    fun scrollState(fromLeft: Boolean) = swipeToWord(if (fromLeft) -1 else 1)

    companion object {
         // Only the status bar changes. Searching picks the half colour of the current theme; for
         // example, wordTheme 0 while searching gives color_toolbar_wordpage_half.
         fun applyToolbarColor(activity: WordPagesActivity, isSearching: Boolean) {
            StatusBarUtils.setStatusBarColor(
                activity,
                ContextCompat.getColor(
                    activity, if (isSearching)
                        if (activity.wordTheme == 0) R.color.color_toolbar_wordpage_half
                        else R.color.color_toolbar_wordpage_green_half
                    else if (activity.wordTheme == 0) R.color.color_toolbar_wordpage
                    else R.color.color_toolbar_wordpage_green
                )
            )
        }

        // Reloads the page under currentUwid if its fragment exists. Share is then re-enabled
        // before the unlocked menu update, so share gets the enabled tint.
        fun refreshCurrentPage(activity: WordPagesActivity) {
            activity.pagerAdapter?.fragments?.get(activity.currentUwid)?.also { fragment ->
                fragment.loadWordData()
            }
            activity.findViewById<ImageView>(R.id.iv_word_share).isEnabled = true
            activity.updateToolbarMenuStatus2(false)
        }

        // A numeric history id resolves to the uwid it last showed; any other value is returned as it is.
        fun resolveUwid(uwidOrId: String?): String? {
            // Values that DictRepository.isValidWord rejects are returned unchanged.
            if (!DictRepository.isValidWord(uwidOrId)) {
                return uwidOrId
            }
            // A missing history record gives null, and an id that does not parse is looked up as
            // -1.
            val info = TranslationDbAccess.getTranslationHistory(uwidOrId?.toIntOrNull() ?: -1) ?: return null
            val size = info.splitWords?.size ?: 0
            // lastIndex must lie within splitWords. For example, 3 split words allow 0 to 2, while
            // 3 or -1 falls through to null.
            if (info.lastIndex >= 0 && info.lastIndex < size) {
                info.splitWords?.get(info.lastIndex)?.let { return it.uwid }
            }
            return null
        }
    }
}
