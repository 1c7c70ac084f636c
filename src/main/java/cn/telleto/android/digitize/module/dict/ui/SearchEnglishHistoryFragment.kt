/*
 * Shows a word search history list above a list of recommended words. The recommended words are
 * parsed once from a JSON asset, wrapped as HotWordInfo and passed to the layout binding. History
 * loads through coroutines: five rows per page are read from SearchHistoryStore on the IO
 * dispatcher, then either replace or extend the adapter's data. A second query decides whether the
 * footer is shown. Loads run at start, when flags in the shared view model's checkedMap are set,
 * and when a downward scroll reaches the bottom. Taps open word detail with gtype "8215" and
 * page_from "history".
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.dict.adapter.HotWordAdapter
import cn.telleto.android.digitize.module.dict.adapter.SearchHistoryEnglishWordAdapter
import cn.telleto.android.digitize.pojo.HotWordInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.gson.reflect.TypeToken
import com.welderex.log.api.WelderexLogApi

import welderex.hub.gson
import welderex.hub.AudioModule
import welderex.hub.BindingConfig
import welderex.hub.SearchHistoryStore
import welderex.hub.ViewHelper
import welderex.hub.WordSearchCacheViewModel

import kotlinx.android.synthetic.main.layout_list_empty.view.*
import kotlinx.android.synthetic.main.search_history_fragment.*
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SearchEnglishHistoryFragment : BaseBindingFragment() {

    val viewModel by viewModels<WordSearchCacheViewModel>()
    /**
     * Index of the next page to read. A reload resets it to INITIAL_PAGE and every load moves it
     * forward by one.
     */
    var currentDataPage = INITIAL_PAGE
    /**
     * Set in initViews. Calls through ?. skip while it is null, so a load that finishes before
     * then leaves the list unchanged.
     */
    var historyAdapter: SearchHistoryEnglishWordAdapter? = null
    /**
     * Both the "see all" link and the footer call startEnglishHistoryRecord on this. While it is
     * null those taps do nothing.
     */
    var listener: WordSearchActivity.VisibilityCallback? = null

    // 英语推荐单词
    private val hotWordAdapter by lazy {
        // Because it is lazy, the asset is read and parsed on first access, from
        // createBindingConfig or initViews, on the calling thread.
        val wordList: List<String> = viewModel.gson.fromJson<List<String>>(
            AudioModule.AudioStore.readAssetText(
                BaseApplication.INSTANCE,
                "json/freeword.json"
            ),
            object :
                TypeToken<List<String>>() {}.type
        )
        // Each string becomes a HotWordInfo with only uwid set. Order and duplicates are kept as
        // they appear in the asset.
        val adapterList: MutableList<String> = mutableListOf()
        adapterList.addAll(wordList)
        val hotWordInfoList = ArrayList<HotWordInfo>()
        adapterList.forEach { i ->
            val hotWordInfo = HotWordInfo()
            hotWordInfo.uwid = i
            hotWordInfoList.add(hotWordInfo)
        }
        HotWordAdapter(hotWordInfoList, viewModel)
    }
    /**
     * Inflated in initViews. After each load it is shown only if the page after the one just read
     * has rows.
     */
    var footerView: View? = null

    companion object {
        const val INITIAL_PAGE = 0 // 初始化页码
    }


    /**
     * Reading hotWordAdapter here is what triggers its lazy asset read, unless initViews has
     * already done so.
     */
    override fun createBindingConfig(): BindingConfig? =

        BindingConfig(
            R.layout.search_history_fragment,
            viewModel
        ).apply {
            // binding variable for the hot word adapter
            addBindingParam(2, hotWordAdapter)
        }

    // 使用同步防止并发
    @Synchronized
    fun loadWordHistoryData(reloadNewData: Boolean) {
        launch {
            // The counter is reset before the offset is computed, so a reload always shows the
            // first five rows.
            if (reloadNewData) {
                currentDataPage = INITIAL_PAGE
            }
            // Rows are read five per page starting at currentDataPage * 5. Page 2 reads rows 10–14
            // under type "8215", the same type given to opened words. The offset is taken and the
            // page advanced here, before any suspension, so each load reads its own page.
            val offset = currentDataPage * 5
            val nextPage = ++currentDataPage
            val pageData = async(IO) { SearchHistoryStore.queryPage(offset, 5, "8215") }.await() // 传入当前页码
            WelderexLogApi.info(getLogTag(), "loadWordHistoryData() currentDataPage=$currentDataPage pageData=${pageData.size}")
            // The counter was already moved to the next page above. This query checks whether that
            // page has rows. From page 0, it reads offset 5 and the counter is at 1.
            val moreData = async(IO) { SearchHistoryStore.queryPage(nextPage * 5, 5, "8215") }.await() // 获取更多数据
            // A reload replaces the list. A scroll-triggered load appends up to five more rows.
            if (reloadNewData) {
                historyAdapter?.setNewData(pageData)
            } else {
                historyAdapter?.addData(pageData)
            }
            WelderexLogApi.info(getLogTag(), "loadWordHistoryData() currentDataPage=$currentDataPage moreData=${moreData.size}")
            // Example with 7 stored rows: page 0 reads rows 0–4 and the check at offset 5 finds 2
            // rows, so the footer shows. The next load reads rows 5–6 and the check at 10 is
            // empty, so the footer hides.
            footerView?.let { ViewHelper.setVisible(it, moreData.isNotEmpty()) }
        }
    }

    override fun observeActivityEvents() {
        // Fills the list from page 0 when the fragment starts observing.
        loadWordHistoryData(true)

        sharedViewModel?.run {
            // For the suggestion flag the map is cleared and posted back, which calls this
            // observer again with the flag now false. For the translation flag the map object is
            // changed in place and nothing is posted.
            checkedMap?.observe(this@SearchEnglishHistoryFragment, Observer { it ->
                if (it["suggestion_activity"] == true) {
                    loadWordHistoryData(reloadNewData = true)
                    it["suggestion_activity"] = false
                    sharedViewModel?.checkedMap?.postValue(it)
                } else if (it["translation_activity"] == true) {
                    loadWordHistoryData(reloadNewData = true)
                    it["translation_activity"] = false
                }
            })
        }

    }

    override fun initViews() {
        val layoutManager = LinearLayoutManager(context)
        history_recycleView.layoutManager = layoutManager
        historyAdapter = SearchHistoryEnglishWordAdapter(viewModel)
        history_recycleView.adapter = historyAdapter

        ll_search_history.visibility = View.VISIBLE

        look_all_search_history.setOnClickListener {
            listener?.startEnglishHistoryRecord()
        }


        // The empty view is inflated against the RecyclerView but not attached to it. The adapter
        // shows it when there are no rows.
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.layout_list_empty, history_recycleView, false)

        emptyView.iv_empty.setImageResource(R.drawable.ic_history_search)
        val llp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins and setPadding take raw pixel values, not dp.
        llp.setMargins(0, 150, 0, 20)

        emptyView.iv_empty.layoutParams = llp
        emptyView.tv_empty.setText(R.string.no_history)
        emptyView.tv_empty.setPadding(0, 20, 0, 100)
        emptyView.setBackgroundColor(getResColor(R.color.base_white))
        historyAdapter?.setEmptyView(emptyView)

        footerView = LayoutInflater.from(context)
            .inflate(
                R.layout.layout_search_history_bottom,
                history_recycleView,
                false
            )
        footerView!!.setOnClickListener {
            listener?.startEnglishHistoryRecord()
        }
        historyAdapter?.setFooterView(footerView)
        // The item type given to word detail is "8215", the same type the history queries read.
        historyAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = historyAdapter?.getItem(position)
            item?.let { wordInfo ->
                val wordExtraInfo = WordExtraInfo(wordInfo)
                wordExtraInfo.gtype = "8215"
                wordExtraInfo.page_from = "history"
                startWordDetail(wordExtraInfo)
            }
        }

        // Upward scrolls are skipped. Otherwise, reaching the last child's height minus the
        // viewport height loads the next page. For example, with 2000px of content in an 800px
        // viewport, loads start at scrollY 1200. Every further downward event at the bottom calls
        // the load again.
        nested_scrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY - oldScrollY < 0) return@OnScrollChangeListener    // 向上滚动时直接忽略
            val totalItemCount = v.getChildAt(v.childCount - 1)
            if (scrollY >= (totalItemCount.measuredHeight - v.measuredHeight)) {
                loadWordHistoryData(false)
            }
        })

        // 热搜
        hotWordAdapter.setOnItemClickListener { _, _, position ->
            val item = hotWordAdapter.getItem(position)
            item?.let { wordInfo ->
                val wordExtraInfo =
                    WordExtraInfo(wordInfo.uwid)
                wordExtraInfo.gtype = "8215"
                wordExtraInfo.page_from = "history"
                startWordDetail(wordExtraInfo)
            }
        }
    }



    /**
     * Only calls the superclass. Refreshing is driven by checkedMap rather than by resume.
     */
    override fun onResume() {
        super.onResume()
    }




    /** The history block (the list and its "see all" link). */
    val historyView: View? get() = ll_search_history
}
