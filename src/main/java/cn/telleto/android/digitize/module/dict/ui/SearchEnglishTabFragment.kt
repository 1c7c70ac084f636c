/*
 * Hosts a two-page pager, with a history page at position 0 and a words index page at position 1,
 * under a tab layout, plus a drop-down panel that offers either a book grid or filter chips for
 * the words page. initData builds the pages and adapters, reads the saved index setting of type
 * 302 (storing a fallback key when none exists), resolves the shown title and master book from
 * that key, and starts a words load. Tab and page callbacks route through changeTab, which reloads
 * indexSetting and syncs the filter UI. indexSetting is shared state that changeTab fills and that
 * the filter and book-selection paths edit and save, so until a words page has been selected they
 * find it null and save nothing.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.adapter.MemorizeColumnAdapter
import cn.telleto.android.digitize.pojo.IndexSettingInfo
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.log.api.WelderexLogApi

import welderex.hub.BookSelectionCallback
import welderex.hub.BookObserver
import welderex.hub.BookTitleClickListener
import welderex.hub.ClickActionDispatcher
import welderex.hub.ClickDispatcher
import welderex.hub.ColumnItemClickListener
import welderex.hub.ColumnSpanSizeLookup
import welderex.hub.DimenUtils
import welderex.hub.FragmentBookClickListener
import welderex.hub.HistoryListener
import welderex.hub.IndexCheckedListener
import welderex.hub.ListSharedViewModel
import welderex.hub.MutableRef
import welderex.hub.OnTabSelectListener
import welderex.hub.PreferenceSetting
import welderex.hub.SearchScrollListener
import welderex.hub.SpaceItemDecoration
import welderex.hub.TabPagerAdapter
import welderex.hub.TaskRunnable
import welderex.hub.TitleClickListener

import kotlinx.android.synthetic.main.fragment_home_tab.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchEnglishTabFragment : BaseFragment(), ViewPager.OnPageChangeListener, OnTabSelectListener {

    /**
     * Boolean flag held through the PreferenceSetting delegate, true by default; changeTab reads
     * it to open the drop panel by itself the first time the words page is reached, then clears
     * it.
     */
    private var firstIndexBook by PreferenceSetting("100_1", true)

    /**
     * Pages in pager order; tab and page callbacks index into it by position, so its order must
     * match the tab titles.
     */
    var fragments: ArrayList<Fragment>? = null
    /**
     * Reused when already set, so calling initData again adds the same child instance rather than
     * a new one.
     */
    var wordsFragment: WordsIndexListFragment? = null
    var historyFragment: SearchEnglishHistoryFragment? = null

    /**
     * Index setting of the words page, loaded in changeTab; applyFilterMode and the book-selection
     * confirm save this same object.
     */
    var indexSetting: IndexSettingInfo? = null
    var initialPage: Int = 0

    /**
     * Grid adapter for the panel's book columns; selectedBookId marks the current book, and
     * showDropPanel scans its data to scroll to that book.
     */
    var columnAdapter: MemorizeColumnAdapter? = null

    val viewModel: ListSharedViewModel by viewModels()

    var tabTitles: Array<String>? = null

    var pagerAdapter: TabPagerAdapter? = null

    /**
     * Hides the panel and its cover together, and only when the panel is visible; a null panel
     * view compares unequal to true and skips the block.
     */
    fun hideDropPanel() {
        if (fl_unit_drop_panel?.isVisible == true) {
            fl_unit_drop_panel.isVisible = false
            view_layout_cover.isVisible = false
        }
    }

    /**
     * Builds the pager, the tab bindings and the drop-panel grid, then resolves the stored index
     * key into a title, a master book and a words load.
     */
    override fun initData() {
        tabTitles = resources.getStringArray(R.array.array_home_tabs)

        fragments = ArrayList()

        // A null arguments bundle takes the run branch; Bundle.getInt also returns 0 for a missing
        // key, so both cases start on page 0.
        arguments?.getInt("EXTRA_PAGE")?.also {
            initialPage = it
        } ?: run {
            initialPage = 0
        }

        if (historyFragment == null) {
            historyFragment = SearchEnglishHistoryFragment().apply {
                listener = HistoryListener(this@SearchEnglishTabFragment)
            }
        }
        historyFragment?.let {
            fragments?.add(it)
        }

        // The index_type argument is what changeTab reads back as indexType to load the matching
        // setting.
        if (wordsFragment == null) {
            wordsFragment = WordsIndexListFragment().apply {
                arguments = Bundle().apply {
                    putInt("index_type", 302)
                }
            }
        }
        wordsFragment?.let {
            fragments?.add(it)
        }

        // tabTitles supplies the tab labels; the !! throws if the string array was not read first.
        pagerAdapter = TabPagerAdapter(childFragmentManager, fragments ?: return, tabTitles!!).apply {
            view_pager.adapter = this
        }
        view_pager.addOnPageChangeListener(this)
        // A limit of 2 covers both pages, so neither child is torn down when the user swipes
        // between them.
        view_pager.offscreenPageLimit = 2
        tab_layout.setOnTabSelectListener(this)
        tab_layout.setViewPager(view_pager)

        ll_index_selection_content.setOnCheckedChangeListener(IndexCheckedListener(this))

        columnAdapter = MemorizeColumnAdapter(ArrayList()).apply {
            rv_drop_mainlist.adapter = this
        }
        // Three spans per row; ColumnSpanSizeLookup decides per item how many of those spans it
        // takes.
        rv_drop_mainlist.layoutManager =
            GridLayoutManager(context, 3).apply {
                spanSizeLookup = ColumnSpanSizeLookup(this@SearchEnglishTabFragment)
            }
        rv_drop_mainlist.addItemDecoration(
            SpaceItemDecoration(
                DimenUtils.getBaseDimen(
                    requireContext(),
                    12f
                ),
                DimenUtils.getBaseDimen(
                    requireContext(),
                    12f
                )
            )
        )
        // indexSetting is whatever it holds at this point (null unless set earlier); changeTab and
        // the book dialog update selectedBookId later.
        columnAdapter?.also {
            it.selectedBookId = indexSetting?.indexKey
        }
        columnAdapter?.setOnItemClickListener(ColumnItemClickListener(this))

        // Observed with this fragment as lifecycle owner, so updates stop once it is destroyed.
        viewModel.bookList.observe(this, BookObserver(this))

        rv_drop_mainlist.addOnScrollListener(SearchScrollListener(this))
        view_layout_cover.setOnClickListener(ClickActionDispatcher(this, 1))

        ll_index_selection_content.isVisible = true
        ll_index_selection_toggle.setOnClickListener(
            ClickDispatcher(
                this,
                1
            )
        )
        (ll_drop_list_content.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxHeight =
            (requireContext().resources.displayMetrics.heightPixels * 0.6f).toInt()

        val setting = viewModel.loadIndexSetting(302)
        // A missing key is replaced by the fixed fallback key.
        val indexId = setting.indexKey ?: "10004"
        // a new user's index is the fallback book: stored, so the words page lists it
        if (setting.indexKey == null) viewModel.saveIndexSetting(setting.apply { indexKey = indexId })
        val book = DatabaseApi.store.getBook(indexId)

        // Prefers the stored name, then the book title, then the raw key; with no stored name and
        // no book for "10004", the title reads "10004".
        val indexName = (setting.indexname ?: book?.title) ?: indexId

        tab_layout.titleView.text = indexName

        tv_index_showing_title.text =
            getString(R.string.index_title_prefix, indexName)


        // Mutable holder handed to FragmentBookClickListener, which receives the holder rather
        // than the book.
        val bookRef = MutableRef<StudyBookEntity?>()
        // Starts as the full key; for a sub-book key it is replaced by the master part and then
        // drives loadWords.
        var bookIndexId: String? = indexId
        // The key is non-null here, because a missing one was stored above.
        if (setting.indexKey?.contains("-") == true) {
            // a key with "-" points to a sub book, the part before it is the master book
            val subBook = setting.indexKey?.let { index ->
                val masterId = index.substring(0, index.indexOf("-"))
                // For a key such as "123-4", masterId is "123"; the contains check guarantees
                // indexOf is at least 0.
                bookIndexId = masterId
                viewModel.findBook(masterId)
            }
            bookRef.value = subBook
            // The secondry icon and the title click are set up only when the master book is found.
            if (subBook != null) {
                iv_index_selection_secondry.isVisible = true
                tv_index_showing_title.setOnClickListener(
                    BookTitleClickListener(
                        this,
                        subBook
                    )
                )
            }
        } else {
            val masterBook = bookIndexId?.let { index ->
                viewModel.findBook(index)
            }
            bookRef.value = masterBook
            // A master key gets the secondry icon and title click only when its book has a
            // non-empty child list.
            if (masterBook?.list?.isNotEmpty() == true) {
                iv_index_selection_secondry.isVisible = true
                tv_index_showing_title.setOnClickListener(
                    FragmentBookClickListener(
                        this,
                        bookRef
                    )
                )
            }
        }

        view_pager.currentItem = initialPage
        // Posting runs TaskRunnable after the pager has handled its current-item change.
        view_pager.post(TaskRunnable(this, 1))


        // bookIndexId is never null on this path, so toString gives the key itself, never "null".
        viewModel.loadWords(bookIndexId.toString(), 302, 3, false)

        WelderexLogApi.error(logTag, "initData:Finish.")
    }

    override fun onLazyLoad() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_home_tab

    /**
     * Leaving the words page closes the drop panel.
     */
    override fun onTabSelected(position: Int) {
        if (fragments?.get(position) !is WordsIndexListFragment) {
            hideDropPanel()
        }
    }

    /**
     * Reselecting the words tab calls showDropPanel, which hides the panel when it is already
     * open, so repeated taps toggle it.
     */
    override fun onTabReselected(position: Int) {
        if (fragments?.get(position) is WordsIndexListFragment) {
            showDropPanel()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageSelected(position: Int) {

        fragments?.get(position)?.also { fragment ->
            if (fragment is WordsIndexListFragment) {
                tab_layout.apply {
                    val tabCount = tabCount
                    // Clamps to the last tab: position 3 with 2 tabs selects index 1.
                    selectedIndex = if (position < tabCount) position else (tabCount - 1)
                    updateTabs()
                    refreshSelection()
                }
                // The host activity must be a WordSearchActivity; the cast throws otherwise.
                changeTab(position)
                (activity as WordSearchActivity).hideInputPanel2()
            } else {
                // On the history page every tab's expand arrow slides out and is reset to rotation
                // 0, and selectedIndex -1 leaves no tab marked.
                tab_layout.apply {
                    val tabCount = tabCount
                    for (i in 0 until tabCount) {
                        val tabContainer = tabContainer.getChildAt(i)
                        val ivExpand = tabContainer.findViewById<ImageView>(R.id.iv_expand)
                        val tabView = tabContainer.findViewById<LinearLayout>(R.id.tab_view)
                        ivExpand?.also {
                            TransitionManager.beginDelayedTransition(
                                tabView,
                                Slide(Gravity.BOTTOM)
                            )
                            it.visibility = View.INVISIBLE
                            it.rotation = 0f
                        }
                        selectedIndex = -1
                    }
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Loads the setting for the words page's own indexType, refreshes the filter UI and the title,
     * and marks the current book in the grid.
     */
    fun changeTab(position: Int) {
        if (fragments?.get(position) is WordsIndexListFragment) {
            val fragment = fragments?.get(position) as WordsIndexListFragment
            WelderexLogApi.error(logTag, "changeTabFragment:${fragment.indexType}")
            fragment.also {
                val setting = viewModel.loadIndexSetting(it.indexType)
                indexSetting = setting
                updateFilterUi(setting)
                // The tab title changes only for type 302 and only when the setting has a name.
                if (indexSetting?.indexType == 302) {
                    indexSetting?.indexname?.also { name ->
                        tab_layout.titleView.text = name
                    }
                }

                columnAdapter?.also { adapter ->
                    adapter.selectedBookId = indexSetting?.indexKey
                }
                if (firstIndexBook) {
                    firstIndexBook = false
                    showDropPanel()
                }
            }
        }
    }

    /**
     * Type 302 shows the book grid with its top bar; any other type, including a null setting,
     * shows only the filter chips.
     */
    fun showDropPanel() {
        if (indexSetting?.indexType == 302) {
            rv_drop_mainlist.isVisible = true
            //隐藏列表选择
            ll_index_selection_content.isVisible = false
            //显示顶部内容
            rl_dropdown_top_content.isVisible = true

            ll_index_selection_content.setBackgroundResource(R.color.bg_index_filter)

        } else {//显示列表选择
            rv_drop_mainlist.isVisible = false
            ll_index_selection_content.isVisible = true
            rl_dropdown_top_content.isVisible = false
            ll_index_selection_content.setBackgroundResource(R.color.base_white)
        }
        // Opens the panel with a slide from the top when it is GONE; in any other state the call
        // closes it instead.
        if (fl_unit_drop_panel.visibility == View.GONE) {
            TransitionManager.beginDelayedTransition(
                ll_unit_drop_content,
                Slide(Gravity.TOP)
            )
            fl_unit_drop_panel.isVisible = true
            view_layout_cover.isVisible = true

            // Waits 100 ms after the panel is shown, refreshes the grid, then scrolls to the
            // current book.
            launch {
                delay(100)
                columnAdapter?.notifyDataSetChanged()
                // Matches on the master part, so "123-4" looks for book "123"; when nothing
                // matches, index stays 0 and the grid scrolls to the top. The !! below requires
                // columnAdapter to have been created in initData.
                var bookId = indexSetting?.indexKey ?: ""
                var index = 0
                if (bookId.contains("-")) {
                    bookId = bookId.substring(0, bookId.indexOf("-"))
                }
                label@ for ((entityIndex, entity) in columnAdapter?.data?.withIndex()!!) {
                    if (entity is StudyCategoryChildBean) {
                        if (entity.bookInfo?.bookId == bookId) {
                            index = entityIndex
                            break@label
                        }
                    }
                }
                rv_drop_mainlist.layoutManager?.scrollToPosition(index)
            }
            WelderexLogApi.error(
                logTag,
                "rv_drop_mainlist.measuredHeight:${rv_drop_mainlist.measuredHeight}"
            )
        } else {
            hideDropPanel()
        }
    }

    /**
     * Closes the panel first; filterMode 0, 1 and 3 each set a label and check a chip, while any
     * other value leaves both unchanged. The title line returns early when the setting has no
     * name.
     */
    fun updateFilterUi(indexSetting: IndexSettingInfo) {
        hideDropPanel()
        when (indexSetting.filterMode) {
            0 -> tv_index_filter_name.setText(R.string.index_drop_mode_all)
            3 -> tv_index_filter_name.setText(R.string.index_drop_mode_done)
            1 -> tv_index_filter_name.setText(R.string.index_drop_mode_undone)
        }

        when (indexSetting.filterMode) {
            0 -> chip_index_filter_all.isChecked = true
            1 -> chip_index_filter_undone.isChecked =
                true
            3 -> chip_index_filter_master.isChecked =
                true
        }
        tv_index_showing_title.text =
            getString(R.string.index_title_prefix, indexSetting.indexname ?: return)

    }

    /**
     * Does nothing when indexSetting is null; otherwise it saves the mode and reloads the page at
     * position, which must be a WordsIndexListFragment or the cast throws.
     */
    fun applyFilterMode(position: Int, mode: Int) {
        indexSetting?.filterMode = mode
        indexSetting?.also { setting ->
            viewModel.saveIndexSetting(setting)
            updateFilterUi(setting)
            (fragments?.get(position) as WordsIndexListFragment).apply {
                showLoadingView()
            }.also {
                it.viewModel.reloadIndexByIndexId(it.indexType, null)
            }
        }
    }

    /**
     * Opens a picker listing "all" plus one entry per child book of bookInfo; on confirm, the
     * callback saves indexSetting as it stands, reloads the words page and marks bookInfo in the
     * grid.
     */
    fun showBookSelection(bookInfo: StudyBookEntity) {
        val onSelected: (Boolean) -> Unit = { isConfirm ->
            if (isConfirm) {
                tv_index_showing_title.text =
                    getString(R.string.index_title_prefix, indexSetting?.indexname)
                indexSetting?.also {
                    viewModel.saveIndexSetting(it)
                }
                wordsFragment?.apply {
                    showLoadingView()
                }?.also {
                    it.viewModel.reloadIndexByIndexId(it.indexType, null)
                }

                tab_layout.titleView.text = indexSetting?.indexname
                columnAdapter?.selectedBookId = bookInfo.bookId
                hideDropPanel()
                tv_index_showing_title.setOnClickListener(
                    TitleClickListener(
                        this,
                        bookInfo
                    )
                )
                iv_index_selection_secondry.isVisible = true
            }
        }
        val bookList = ArrayList<String>()
        var currentBook: String? = null
        bookInfo.list?.also { bookIds ->
            bookList.add(getString(R.string.title_all))
            var selectedTitle: String? = null
            bookIds.forEach {
                val book = viewModel.findBook(it)
                // A missing book still adds an empty entry, so entry i + 1 stays aligned with
                // child id i: children ["a", "b"] give [all, title of a, title of b].
                val name = book?.title ?: ""
                bookList.add(name)
                if (indexSetting?.indexKey == it) {
                    selectedTitle = book?.title ?: ""
                }
            }
            // "all" is preselected when the stored key is the master id; otherwise the matching
            // child title is used, or null when no child matches.
            currentBook = if (indexSetting?.indexKey == bookInfo.bookId) {
                getString(R.string.title_all)
            } else {
                selectedTitle
            }
        }

        // A null title or preselection is passed as an empty string.
        val dialog = DialogCommonSelectionList.newInstance(
            bookInfo.title ?: "",
            currentBook ?: "",
            bookList
        )
        dialog.callback = BookSelectionCallback(this, bookInfo, onSelected)
        dialog.show(childFragmentManager, logTag)
    }

    companion object
}
