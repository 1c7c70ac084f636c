/*
 * Displays a paged book in a ViewPager2 and surrounds it with reading controls: a letter index
 * with a seek bar limited to one letter's page range, a page-number preview and jump popup,
 * bookmark toggling, back/forward history and one-time guide dialogs. Page metadata and the
 * letter-to-range table are loaded from a store the first time the progress panel opens, then kept
 * in pageList and pinYinMap for the life of the fragment. Pager selection drives both the bookmark
 * icon refresh and history recording, and seek bar positions are mapped to pager positions through
 * the selected letter range. Lifecycle order matters: onCreate reads the start arguments,
 * onViewCreated builds the views and adapter, and onActivityCreated then moves the pager to the
 * start page.
 */
package cn.telleto.android.digitize.module.nativebook.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.nativebook.view.NativeBookSlidingView
import cn.telleto.android.digitize.pojo.BookPageInsideData
import cn.telleto.android.digitize.pojo.BookPagePinYin
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AnimatorUtils
import welderex.hub.AppConfig
import welderex.hub.AudioTimerTask
import welderex.hub.BodyGuideAction
import welderex.hub.BookResManager
import welderex.hub.BookmarkHelper
import welderex.hub.DimenUtils
import welderex.hub.DirectoryGuideAction
import welderex.hub.DownloadLogHelper
import welderex.hub.EventTracker
import welderex.hub.GsonProvider
import welderex.hub.GuideDelayedAction
import welderex.hub.NativeBookPagerAdapter
import welderex.hub.PageInputPopup
import welderex.hub.TranslationRepo
import welderex.hub.ViewActionRunnable
import welderex.hub.clickAction
import welderex.hub.openStore
import java.util.Timer
import kotlinx.android.synthetic.main.fragment_native_book.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.StringUtils
import org.json.JSONObject

/**
 * Acts as listener for the letter bar, the seek bar and its own click targets, and hands a
 * PageListener to the pager adapter so page items can call back into the fragment.
 */
@StabilityInferred(parameters = 0)
class NativeBookFragment : BaseFragment(), NativeBookSlidingView.OnTouchingLetterChangedListener,
    SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Number of pager positions, set to 1890 in initViews, while pageList holds 1855 entries;
     * positions past 1854 have no metadata, which is why lookups below check pageList.size.
     */
    var totalPages = 0
    var adapter: NativeBookPagerAdapter? = null
    /**
     * Page metadata indexed by zero-based pager position; a slot is null where loading or parsing
     * failed, so indices stay aligned with positions.
     */
    private val pageList = ArrayList<BookPageInsideData?>()
    /**
     * Maps a letter to its page range; LinkedHashMap keeps keys in the order they appear in the
     * stored JSON.
     */
    private val pinYinMap = LinkedHashMap<String, BookPagePinYin?>()
    private var resumed = false
    /**
     * Range of the letter currently shown in the progress panel; the seek bar is relative to it,
     * and while it is null seek bar events do not move the pager.
     */
    private var currentPinYin: BookPagePinYin? = null

    init {
        val bookDetailScanGuide by lazy { EventTracker.Companion }
    }

    private val gson: Gson by lazy { GsonProvider.create() }
    private val handler: Handler? = Handler()
    private var audioTimer: Timer? = null
    private var bookmarkJob: Job? = null
    private var progressJob: Job? = null
    /**
     * Visited pager positions in visit order, with historyIndex pointing at the entry currently
     * shown; -1 means nothing is recorded yet.
     */
    private var history = mutableListOf<Int>()
    private var historyIndex = -1
    private var inputMethodManager: InputMethodManager? = null
    private var pageInputPopup: PageInputPopup? = null

    /**
     * Last recorded pager position, read by initData when no explicit start page is given;
     * delegated to EventTracker with a key and default, like the guide flags below.
     */
    private var lastHistory: Int by EventTracker("welderex29", 0)
    private var guideShow: Boolean by EventTracker("welderex25", false)
    private var bodyShow: Boolean by EventTracker("welderex26", false)
    private var directoryShow: Boolean by EventTracker("welderex27", false)
    var zoomShow: Boolean by EventTracker("welderex28", false)
        private set

    /**
     * Opened on first use; while it is null every query yields null.
     */
    private val bookStorage: TranslationRepo? by lazy { BookResManager.openStore(".mark") }

    /**
     * Posted 1500 ms after a seek bar drag ends; onDestroyView removes it along with other pending
     * posts.
     */
    private val hideControlTask = ViewActionRunnable(this, 1)

    private val pageListener: PageListener =
        object : PageListener {
            // Chooses at most one guide per call from the current position. Position 0 posts the
            // first guide after 200 ms. Positions 17 through totalPages - 2 can show the directory
            // guide (22–88) or the body guide (89–1855). The remaining positions, 1–16 and the
            // last page, show the zoom guide. directoryShow, bodyShow and zoomShow are set before
            // their dialogs show, so each appears once while its flag stays true. Example:
            // position 50 with directoryShow false shows the index image; position 90 shows the
            // font image instead.
            override fun showGuide() {
                val activity = activity ?: return
                if (activity.isFinishing) return
                val currentPage = view_pager.currentItem
                if (currentPage == 0) {
                    if (!guideShow) {
                        container_control.postDelayed(
                            GuideDelayedAction(this@NativeBookFragment, activity),
                            200
                        )
                    }
                } else if (currentPage >= 17 && currentPage != totalPages - 1) {
                    if (!directoryShow && currentPage >= 22 && currentPage < 89) {
                        directoryShow = true
                        DownloadLogHelper(activity).apply {
                            setImage(R.drawable.ic_click_index)
                            build()
                            onDismiss = DirectoryGuideAction(this@NativeBookFragment, activity)
                            show()
                        }
                    }
                    if (!bodyShow && currentPage >= 89 && currentPage <= 1855) {
                        bodyShow = true
                        DownloadLogHelper(activity).apply {
                            setImage(R.drawable.ic_click_font)
                            build()
                            onDismiss = BodyGuideAction(this@NativeBookFragment, activity)
                            show()
                        }
                    }
                } else {
                    if (!zoomShow) {
                        zoomShow = true
                        DownloadLogHelper(activity).apply {
                            setImage(R.drawable.ic_finger)
                            build()
                            show()
                        }
                    }
                }
            }

            // Negative pages and missing data leave the label untouched. Pages 18–1854 show the
            // formatted page number, and other pages show the description text. Any failure blanks
            // the label instead of propagating.
            override fun showPageNumber(data: BookPageInsideData?, page: Int) {
                WelderexLogApi.info(logTag, "updateBottomPageNum: $page")
                if (page < 0 || data == null) return
                try {
                    if (page > 17 && page < 1855) {
                        page_num.text = getString(R.string.page_num_show, data.page)
                    } else {
                        page_num.text = data.des
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(logTag, e)
                    page_num.text = ""
                }
            }

            // bookUwid is handed out only for the current pager position, so a rebind of any other
            // item gets null.
            override fun getTextForPage(position: Int): String? {
                if (position == view_pager.currentItem) {
                    return bookUwid
                }
                return null
            }

            // Stores the text and position, then moves to position - 1 and rebinds that item,
            // which is now current, so getTextForPage returns the text for it. Position 0 only
            // stores the values.
            override fun onTextSelected(position: Int, text: String?) {
                bookUwid = text
                startPage = position
                if (totalPages > 0 && position - 1 >= 0) {
                    setCurrentPage(position - 1)
                    adapter?.notifyItemChanged(position - 1)
                }
            }

            // Showing the controls also closes the progress panel; the page tip is hidden in both
            // cases.
            override fun setControlVisible(visible: Boolean) {
                page_tip.visibility = View.GONE
                if (visible) {
                    toggleProgress(false)
                    container_control.visibility = View.VISIBLE
                } else {
                    container_control.visibility = View.GONE
                }
            }

            // Drops the shared text only when the item that clears it is the current one.
            override fun clearTextIfCurrent(position: Int) {
                if (position == view_pager.currentItem) {
                    bookUwid = null
                }
            }

            override fun setScrollEnabled(enabled: Boolean) {
                WelderexLogApi.info(logTag, "enableScroll:$enabled")
                view_pager.isUserInputEnabled = enabled
            }
        }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Starting a drag closes the progress panel.
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                toggleProgress(false)
            }
        }

        // Refreshes the bookmark icon for the new page without changing any bookmark, then records
        // the position in history.
        override fun onPageSelected(position: Int) {
            updateBookmarkIcon(false)
            navigateHistory(view_pager.currentItem, null)
        }
    }

    private fun resolveColor(colorRes: Int): Int {
        return ContextCompat.getColor(requireContext(), colorRes)
    }

    fun setCurrentPage(page: Int) {
        view_pager.setCurrentItem(page, false)
    }

    /**
     * Ignores the call while an earlier toggle is still running. Opening (true) shows a loading
     * dialog, loads data on the IO dispatcher, then shows the panel and limits the seek bar to the
     * letter of the current page. Closing (false) hides the panel and tints the toggle icon white.
     */
    fun toggleProgress(progress: Boolean) {
        if (progressJob?.isActive == true) return
        progressJob = launch {
            if (progress) {
                showLoading(getString(R.string.loading), true)
                // Each collection is loaded only while empty, so the stored data is read once per
                // fragment.
                withContext(Dispatchers.IO) {
                    if (pinYinMap.isEmpty()) {
                        try {
                            // The entry is a JSON object whose values are themselves JSON strings,
                            // each parsed into a BookPagePinYin under its key. A parse failure
                            // ends the loop but keeps the entries read so far.
                            val json = bookStorage?.query("xhbzw")
                            if (!json.isNullOrEmpty()) {
                                val jsonObject = JSONObject(json)
                                val iterator = jsonObject.keys()
                                while (iterator.hasNext()) {
                                    val key = iterator.next() as String
                                    val value = jsonObject.getString(key)
                                    val pinYin: BookPagePinYin = gson.fromJson(value, BookPagePinYin::class.java)
                                    pinYinMap[key] = pinYin
                                }
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(logTag, e)
                        }
                    }
                    if (pageList.isEmpty()) {
                        // Keys are formatted from 1-based numbers, so entry i + 1 lands at index
                        // i. Gson returns null for a null query result, so missing entries also
                        // add null.
                        for (i in 0 until 1855) {
                            try {
                                val json = bookStorage?.query(getString(R.string.book_page_key, i + 1))
                                pageList.add(gson.fromJson(json, BookPageInsideData::class.java))
                            } catch (e: Exception) {
                                WelderexLogApi.exception(logTag, e)
                                pageList.add(null)
                            }
                        }
                    }
                }
                hideLoading()
            }
            if (progress) {
                ll_progress.visibility = View.VISIBLE
                progress_bar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.theme_color))
                currentPinYin = null
                // The seek bar is relative to the letter range: max = e - s and progress = current
                // - s + 1. Example: s = 90, e = 120 and current position 100 give max 30 and
                // progress 11, which onProgressChanged maps back to 11 + 90 - 1 = 100.
                if (pageList.isNotEmpty() && view_pager.currentItem < pageList.size) {
                    val data = pageList[view_pager.currentItem]
                    val letter = data?.l
                    if (!letter.isNullOrEmpty() && pinYinMap.isNotEmpty()) {
                        currentPinYin = pinYinMap[data!!.l]
                        if (currentPinYin != null) {
                            seekBar.max = currentPinYin!!.e - currentPinYin!!.s
                            seekBar.progress = view_pager.currentItem - currentPinYin!!.s + 1
                            letter_bar.setChoiceLetter(data.l)
                            tv_letter.text = data.l
                        }
                    }
                }
                // When the current page has no usable letter, falls back to letter A at progress
                // 0.
                if (currentPinYin == null) {
                    val pinYin = pinYinMap["A"]
                    currentPinYin = pinYin
                    if (pinYin != null) {
                        seekBar.max = pinYin.e - pinYin.s
                        seekBar.progress = 0
                        letter_bar.setChoiceLetter("A")
                        tv_letter.text = "A"
                    }
                }
            } else {
                ll_progress.visibility = View.GONE
                progress_bar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.base_white))
            }
        }
    }

    /**
     * With add true, toggles the bookmark for the 1-based page (position + 1): it deletes an
     * existing one, or writes a row with state 2 while holding AppConfig.mutex. Both branches read
     * the state back from BookmarkHelper, so the icon reflects storage, not the requested toggle.
     * Calls made while an earlier one runs are dropped.
     */
    fun updateBookmarkIcon(add: Boolean) {
        if (bookmarkJob?.isActive == true) return
        bookmarkJob = launch {
            val isBookmarked = withContext(Dispatchers.IO) {
                val num = view_pager.currentItem + 1
                if (add) {
                    if (BookmarkHelper.isBookmarked(num)) {
                        BookmarkHelper.deleteBookmark(num)
                    } else {
                        val uid = WelderexAppAccountApi.currentLoginUserUid.toInt()
                        synchronized(AppConfig.mutex) {
                            try {
                                val db = BaseApplication.instance.getDatabase(true)
                                db?.execSQL(
                                    "replace into table_bookmark_info(uid,absno,modify_time,state) values (?,?,?,?);",
                                    arrayOf<Any?>(uid, num.toString(), WelderexAppEnvApi.ts, 2)
                                )
                            } catch (e: Exception) {
                                WelderexLogApi.exception(AppConfig.TAG, e)
                            }
                        }
                    }
                    return@withContext BookmarkHelper.isBookmarked(num)
                } else {
                    return@withContext BookmarkHelper.isBookmarked(num)
                }
            }
            if (isBookmarked) {
                bookmark.setColorFilter(resolveColor(R.color.theme_color))
                bookmark.setImageResource(R.drawable.ic_bookmark_delete)
            } else {
                bookmark.setColorFilter(resolveColor(R.color.base_white))
                bookmark.setImageResource(R.drawable.ic_bookmark_add)
            }
        }
    }

    var startPage = 0

    /**
     * 历史进度回退/前进
     */
    fun navigateHistory(pos: Int?, offset: Int?) {
        // Recording waits 300 ms on the main dispatcher before touching history.
        launch {
            withContext(Dispatchers.Main) {
                delay(300)
                pos?.let {
                    lastHistory = it
                    // A new position beyond the last recorded one drops the entries after
                    // historyIndex before it is appended. Example: history [0, 5, 9] with index 0
                    // and new position 12 becomes [0, 12] with index 1. A new position 3 instead
                    // gives [0, 5, 9, 3] with index 3. A known position only moves historyIndex to
                    // it.
                    if (!history.contains(it)) {
                        if (history.isNotEmpty() && it > history[history.size - 1]) {
                            history = history.subList(0, historyIndex + 1)
                        }
                        history.add(it)
                        historyIndex = history.size - 1
                    } else {
                        historyIndex = history.indexOf(it)
                    }
                }
            }
            if (offset != null) {
                // Stepping is capped at the last entry, and the target is shown only when above 0.
                // The page change then calls navigateHistory again, which finds the position and
                // keeps historyIndex on it.
                historyIndex = (historyIndex + offset).coerceAtMost(history.size - 1)
                if (historyIndex >= 0) {
                    val target = history[historyIndex]
                    if (target > 0) {
                        setCurrentPage(target)
                    }
                }
            }
            // With fewer than two entries, both buttons are grey and inert. Otherwise back is off
            // at the first entry and forward is off at the last.
            if (history.size < 2) {
                iv_last.isClickable = false
                iv_last.setColorFilter(resolveColor(R.color.base_gray))
                iv_next.isClickable = false
                iv_next.setColorFilter(resolveColor(R.color.base_gray))
                return@launch
            }
            if (historyIndex == 0) {
                iv_last.isClickable = false
                iv_last.setColorFilter(resolveColor(R.color.base_gray))
            } else {
                iv_last.isClickable = true
                iv_last.setColorFilter(resolveColor(R.color.base_white))
            }
            if (historyIndex == history.size - 1) {
                iv_next.isClickable = false
                iv_next.setColorFilter(resolveColor(R.color.base_gray))
            } else {
                iv_next.isClickable = true
                iv_next.setColorFilter(resolveColor(R.color.base_white))
            }
        }
    }

    var bookUwid: String? = null

    override fun onReady() {}

    override fun initData() {
        launch {
            // startPage is 1-based, and an index of 0 or below falls back to lastHistory. Example:
            // startPage 5 opens position 4, while 0 and 1 both open lastHistory.
            var index = startPage - 1
            if (index <= 0) {
                index = lastHistory
            }
            if (index >= 0) {
                setCurrentPage(index)
            }
        }
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_native_book

    override fun initViews() {
        // Set before the adapter is created and before seekBar.max uses it; letter ranges later
        // replace that max.
        totalPages = 1890
        adapter = NativeBookPagerAdapter(pageListener, requireActivity())
        view_pager.adapter = adapter
        // Non-daemon timer that runs AudioTimerTask every second, starting at once; onDestroyView
        // cancels it.
        val timer = Timer("audio_timer", false)
        timer.scheduleAtFixedRate(AudioTimerTask(this), 0, 1000)
        audioTimer = timer
        view_pager.registerOnPageChangeCallback(pageChangeCallback)
        seekBar.setOnSeekBarChangeListener(this)
        seekBar.max = totalPages
        letter_bar.setOnTouchingLetterChangedListener(this)
        letter_bar.setTextView(tv_letter)
        page_tip.alpha = 0.9f
        container_control.alpha = 0.9f
        var params = ll_bottom_bar.layoutParams as LinearLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The bottom bar is 52 dp high on large screens and 42 dp otherwise.
        params.height = DimenUtils.dp2px(
            context,
            if (AnimatorUtils.isLargeScreen()) 52f else 42f
        )
        ll_bottom_bar.layoutParams = params
        BookResManager.instance
        val typeface =
            WelderexAppResApi.getTypefaceByName("font/song.ttf")
        page.typeface = typeface
        menu.setOnClickListener(this)
        bookmark.setOnClickListener(this)
        progress_bar.setOnClickListener(this)
        ll_page_num.setOnClickListener(this)
        // Back and forward act only with at least two history entries, matching the button states
        // set in navigateHistory.
        iv_last.clickAction {
            WelderexLogApi.uLog("纸书翻阅页上一页")
            if (history.size >= 2) {
                navigateHistory(null, -1)
            }
        }
        iv_next.clickAction {
            WelderexLogApi.uLog("纸书翻阅页下一页")
            if (history.size >= 2) {
                navigateHistory(null, 1)
            }
        }
        back.setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated has called initViews, so the pager already has its adapter when
        // initData moves it.
        initData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.menu -> {
                WelderexLogApi.uLog("纸书翻阅页打开目录")
                val activity = activity
                // The drawer opens only when the host is NativeBookActivity; the progress panel is
                // closed either way.
                if (activity is NativeBookActivity) {
                    activity.setDrawerOpen(true)
                }
                toggleProgress(false)
            }

            R.id.bookmark -> {
                WelderexLogApi.uLog("纸书翻阅页添加书签")
                updateBookmarkIcon(true)
            }

            R.id.progress_bar -> {
                WelderexLogApi.uLog("纸书翻阅页打开底部进度")
                // Opens or closes the panel depending on whether it is visible now.
                toggleProgress(ll_progress.visibility != View.VISIBLE)
            }

            R.id.ll_page_num -> {
                WelderexLogApi.uLog("纸书翻阅页打开页码输入")
                // The popup is created once and reused; its callback takes a 1-based page and
                // jumps to position page - 1.
                if (pageInputPopup == null) {
                    pageInputPopup = PageInputPopup(
                        activity as BaseActivity,
                        object : PageInputPopup.PageInputCallback {
                            override fun onPageSelected(page: Int) {
                                WelderexLogApi.uLog("纸书翻阅页输入页码跳转:$page")
                                setCurrentPage(page - 1)
                                pageInputPopup?.dismiss()
                            }
                        })
                }
                val popup = pageInputPopup
                if (popup != null) {
                    val pager = view_pager
                    val pageNum = view_pager.currentItem + 1
                    if (!popup.isShowing) {
                        popup.showAtLocation(pager, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                    }
                    popup.contentView.findViewById<EditText>(R.id.et_input_page).setText("")
                    // pages up to 89 belong to the directory
                    popup.isDirectory = pageNum <= 89
                    popup.contentView.findViewById<RadioGroup>(R.id.group)
                        .check(if (popup.isDirectory) R.id.rb_directory else R.id.rb_body)
                    // Removing before adding keeps the popup registered as a watcher only once,
                    // however often it is opened.
                    popup.contentView.findViewById<EditText>(R.id.et_input_page)
                        .removeTextChangedListener(popup)
                    popup.contentView.findViewById<EditText>(R.id.et_input_page)
                        .addTextChangedListener(popup)
                }
                if (inputMethodManager == null) {
                    inputMethodManager =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                }
                // Toggles the soft keyboard for the page input.
                inputMethodManager?.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            }

            R.id.back -> {
                // leaves the book as the device's back does (this fragment's own onBackPressed answers false)
                @Suppress("DEPRECATION")
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bookUwid = arguments?.getString("extra_data_uwid")
        // A missing page argument yields 0, which initData treats as no start page.
        startPage = arguments?.getInt("extra_data_page") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_native_book, container, false)
    }

    override fun onDestroyView() {
        // Stops the timer, both jobs and pending handler posts while the views still exist, before
        // super tears them down.
        audioTimer?.cancel()
        bookmarkJob?.cancel()
        progressJob?.cancel()
        view_pager.unregisterOnPageChangeCallback(pageChangeCallback)
        handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        val pos = currentPinYin
        if (pos != null) {
            // Maps the seek bar back through the letter range: pageIndex = progress + s - 1. The
            // first three pages and the last page preview their description. Pages without words
            // show the description followed by the page. Other pages render an HTML tip from pyS,
            // pyE, page and the words joined by spaces. A null entry hides the preview.
            val pageIndex = (progress + pos.s) - 1
            if (pageIndex >= pageList.size) return
            val data = pageList[pageIndex]
            if (data != null) {
                page_tip.visibility = View.VISIBLE
                page.visibility = View.VISIBLE
                if (pageIndex < 3 || pageIndex == totalPages - 1) {
                    page.text = data.des
                } else if (data.words == null || data.words!!.isEmpty()) {
                    page.text = data.des
                    page.append(data.page)
                } else {
                    page.text = WelderexAppStringApi.text2Html(
                        getString(
                            R.string.page_tip_content,
                            *arrayOf<Any?>(
                                data.pyS,
                                data.pyE,
                                data.page,
                                StringUtils.join(data.words?.toTypedArray(), " ")
                            )
                        )
                    )
                }
            } else {
                page.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    /**
     * Jumps to the position the preview showed, and restarts the 1500 ms hide post so only the
     * latest drag counts.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val pos = currentPinYin
        if (pos != null) {
            setCurrentPage(seekBar.progress + pos.s - 1)
            handler?.removeCallbacks(hideControlTask)
            handler?.postDelayed(hideControlTask, 1500)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Limits the seek bar to the tapped letter and opens that letter's first page at position s -
     * 1. An unknown letter clears currentPinYin, so later seek bar events do nothing.
     */
    override fun onLetterChanged(letter: String?) {
        if (letter.isNullOrEmpty()) return
        val pos = pinYinMap[letter]
        currentPinYin = pos
        if (pos != null) {
            seekBar.max = pos.e - pos.s
            seekBar.progress = 0
            setCurrentPage(pos.s - 1)
        }
    }

    /**
     * Callbacks from NativeBookPagerAdapter items into the fragment, implemented by pageListener.
     */
    interface PageListener {
        fun showGuide()
        fun getTextForPage(position: Int): String?
        fun showPageNumber(data: BookPageInsideData?, page: Int)
        fun onTextSelected(position: Int, text: String?)
        fun setControlVisible(visible: Boolean)
        fun clearTextIfCurrent(position: Int)
        fun setScrollEnabled(enabled: Boolean)
    }

    /** Shows the zero-based pager position [page]. */
    fun jumpToPage(page: Int) = setCurrentPage(page)

    companion object
}
