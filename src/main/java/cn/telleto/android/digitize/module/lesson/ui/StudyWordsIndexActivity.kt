/*
 * Builds a tabbed list of words for one study source and shows a progress overlay while missing
 * word data loads. `initView` reads the source extras and builds the word list. Book type 3 takes
 * the union of its sub-books' index lists, and other types take filtered review words. It then
 * splits that list into studied, reviewing and mastered sets in the view model. If any word is
 * missing from `table_word_cache`, it starts a background load. Otherwise it finishes at once. The
 * `loadResult` observer then builds the pager and tabs.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.database.Cursor
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BooksFailureCallback
import welderex.hub.DictRepository
import welderex.hub.EmptyTouchListener
import welderex.hub.FailureCallbackLambda
import welderex.hub.LogTags
import welderex.hub.ReviewTabMode
import welderex.hub.ReviewWordsPagerAdapter
import welderex.hub.ReviewWordsViewModel
import welderex.hub.TabConfigStrategy
import welderex.hub.WordFilter
import kotlinx.coroutines.launch

class StudyWordsIndexActivity : BaseActivity() {

    companion object {
        /**
         * Default for the count and plan extras when they are absent.
         */
        private const val UNSET_VALUE = 0
    }

    override fun getLayoutId(): Int
        = R.layout.activity_review_words_list

    private val reviewViewModel by viewModels<ReviewWordsViewModel>()

    // 数据源key
    private var sourceKey: String? = null

    // 数据源名称
    private var sourceName: String? = null

    // 数据源单词总量
    private var sourceCount: Int = UNSET_VALUE

    // vp适配器
    private var pagerAdapter: ReviewWordsPagerAdapter? = null

    private var defaultTab = ReviewTabMode.TAB_ALL

    private var sourcePlan = UNSET_VALUE
    private var tabTitles: Array<String>? = null

    // 视图缓存
    private val viewCache = LinkedHashMap<Int, View>()

    override fun initData() {
        tabTitles = resources.getStringArray(R.array.array_review_tabs)
    }

    override fun initView() {
        sourceKey = intent.getStringExtra("extra_source_key")
        sourceName = intent.getStringExtra("extra_source_name")
        sourceCount = intent.getIntExtra("extra_source_count", UNSET_VALUE)
        // The intent must carry a `ReviewTabMode` under this key, or the cast fails.
        defaultTab = intent.getSerializableExtra("extra_default_select") as ReviewTabMode
        sourcePlan = intent.getIntExtra("extra_source_plan", UNSET_VALUE)

        // 设置标题
        (findCachedView(R.id.tv_toolbar_title) as TextView).text =
            getString(R.string.review_title_count, sourceName, sourceCount)

        (findCachedView(R.id.ll_progress_content) as LinearLayout).visibility = View.VISIBLE
        (findCachedView(R.id.ll_progress_content) as LinearLayout).setOnTouchListener(EmptyTouchListener())

        val value = reviewViewModel
        // Without a source key the method returns here, so no list is built and no observers are
        // registered.
        val key = sourceKey ?: return
        val tab = defaultTab
        val plan = sourcePlan

        val entity = DatabaseApi.getStudyBook(key)
        val wordList = if (entity?.bookType != 3) {
            DBReviewApi.loadReviewWords(key, isKill = true)?.let {
                WordFilter.filterWords(value.getFilterKey().toString(), it).toMutableList()
            }
        } else {
            // 只在book模式下处理: 按词书收集单词
            val book = DatabaseApi.getStudyBook(key)
            val bookMap = if (book == null) {
                null
            } else {
                LinkedHashMap<String, List<String>>().also { map ->
                    if (book.bookType == 3) {
                        val subBooks = book.list?.mapNotNull { DatabaseApi.getStudyBook(it) }
                        subBooks?.forEach { subBook ->
                            val indexList = DictRepository.readIndexList(
                                subBook.dtype ?: subBook.bookId, ".index", "8012"
                            )
                            if (indexList != null) {
                                map[subBook.title.toString()] = indexList
                            }
                        }
                    }
                }
            }
            value.bookWordMap = bookMap
            // The set removes words shared between sub-books and keeps first-seen order; sub-books
            // [a, b] and [b, c] give [a, b, c].
            val wordSet = LinkedHashSet<String>()
            value.bookWordMap?.values?.forEach { wordSet.addAll(it) }
            wordSet.toMutableList()
        }
        value.wordList = wordList

        // Keys 1 to 5 of the result are read as studied, not-studied, reviewing, mastered and
        // today lists, as used below.
        val sparseArray = wordList?.let { DBReviewApi.classifyWords(plan, it, null, key) }
        value.studiedWords = sparseArray?.get(1)
        value.masteredWords = sparseArray?.get(3)
        val reviewingWords = sparseArray?.get(2)
        value.reviewingWords = reviewingWords
        val masteredWords = value.masteredWords
        // A word in both sets stays only in mastered; reviewing [x, y] with mastered [y] becomes
        // [x].
        if (masteredWords != null && reviewingWords != null) {
            reviewingWords.removeAll(masteredWords)
        }

        // For the today tab, `todayWords` is filled from keys 4 and 5. Every list is then narrowed
        // to those words.
        if (tab == ReviewTabMode.TAB_TODAY) {
            val notStudiedList = sparseArray?.get(4)
            val todayList = sparseArray?.get(5)
            if (notStudiedList != null) {
                value.todayWords.addAll(notStudiedList)
            }
            if (todayList != null) {
                value.todayWords.addAll(todayList)
            }
            value.wordList?.retainAll(value.todayWords)
            value.studiedWords?.retainAll(value.todayWords)
            value.masteredWords?.retainAll(value.todayWords)
            value.reviewingWords?.retainAll(value.todayWords)
        }

        val currentList = value.wordList
        if (currentList != null) {
            // 统计已缓存的单词数
            val cachedCount = if (currentList.isEmpty()) {
                0
            } else {
                val database = BaseApplication.getInstance().getDatabase(false)
                var count = 0
                try {
                    if (database != null) {
                        for (chunk in currentList.distinct().chunked(500)) {
                            var cursor: Cursor? = null
                            try {
                                val placeholders = chunk.joinToString(",") { "?" }
                                cursor = database.rawQuery(
                                    "select count(uwid) from table_word_cache where uwid in ($placeholders);",
                                    chunk.map { it.toString() }.toTypedArray()
                                )
                                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                    cursor!!.moveToFirst()
                                    count += cursor.getInt(0)
                                }
                            } finally {
                                WelderexAppDBApi.closeCursor(cursor)
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(LogTags.tag, e)
                }
                count
            }

            // Loading is skipped only when the cached count equals the list size; an empty list
            // gives 0 == 0 and finishes at once.
            if (cachedCount != (value.wordList?.size ?: 0)) {
                if (entity?.bookType != 3) {
                    // 加载数据库中的单词
                    value.wordList?.let { wList ->
                        value.viewModelScope.launch {
                            loadWordsForList(wList, value, this@StudyWordsIndexActivity)
                        }.invokeOnCompletion(
                            FailureCallbackLambda(value)
                        )
                    }
                } else {
                    // 只在book模式下处理
                    value.bookWordMap?.let {
                        value.viewModelScope.launch {
                            loadWordsForBooks(it, value)
                        }.invokeOnCompletion(
                            BooksFailureCallback(value)
                        )
                    }
                }
            } else {
                // Every word is already cached, so loading finishes without a background job.
                value.finishLoading()
            }
        }

        // These observers are registered after loading has started. LiveData still delivers the
        // latest value to an observer once it becomes active.
        reviewViewModel.loadProgress.observe(this) {
            (findCachedView(R.id.progressBar) as ProgressBar).progress = it
        }
        // The overlay stays up until a result arrives. The pager and tabs are built only here, so
        // they never exist before loading ends.
        reviewViewModel.loadResult.observe(this) {
            // 显示内容
            pagerAdapter = ReviewWordsPagerAdapter(this@StudyWordsIndexActivity, "$sourceKey", tabTitles)
            (findCachedView(R.id.words_view_pager) as ViewPager2).adapter = pagerAdapter
            TabLayoutMediator(findCachedView(R.id.tab_review_words) as TabLayout,
                findCachedView(R.id.words_view_pager) as ViewPager2,
                TabConfigStrategy(this@StudyWordsIndexActivity)).attach()

            (findCachedView(R.id.ll_progress_content) as LinearLayout).visibility = View.GONE

            // The lists were already narrowed to today's words, so the pager opens on the all tab
            // instead.
            if (defaultTab == ReviewTabMode.TAB_TODAY) {
                defaultTab = ReviewTabMode.TAB_ALL
            }

            (findCachedView(R.id.words_view_pager) as ViewPager2).currentItem = defaultTab.ordinal
            (findCachedView(R.id.tv_toolbar_title) as TextView).text =
                getString(R.string.review_title_count, sourceName, reviewViewModel.wordList?.size)
        }
        pageTag = "app_41_${getString(R.string.home_memorize_title)}"
    }

    /**
     * Only views that are found are cached, so a missing id is looked up again on each call.
     */
    override fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}
