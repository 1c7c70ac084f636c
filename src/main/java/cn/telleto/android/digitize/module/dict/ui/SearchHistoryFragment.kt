/*
 * Shows two lists for the empty-search screen: the user's word search history, loaded five rows
 * per page from WordHistoryDao, and a list of hot words, each in its own RecyclerView inside a
 * nested scroll view. initViews builds both adapters with their headers, plus a footer and an
 * empty view for history. The adapters are lateinit, so initViews must run before onResume or
 * loadHotWords touches them. On every resume the history is cleared and page 0 reloaded, while hot
 * words show the local list first and are then replaced by the network list.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.adapter.HistoryWordAdapter
import cn.telleto.android.digitize.module.dict.adapter.HotWordAdapter
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.log.api.WelderexLogApi

import welderex.hub.ClearHistoryClickListener
import welderex.hub.FooterClickListener
import welderex.hub.HotWordClickListener
import welderex.hub.NestedScrollChangeListener
import welderex.hub.HomeHistoryItemClickListener
import welderex.hub.WordHistoryDao
import welderex.hub.WordSearchCacheViewModel

import kotlinx.android.synthetic.main.fragment_word_search_history.*
import kotlinx.android.synthetic.main.layout_list_empty.view.*
import kotlinx.android.synthetic.main.layout_search_list_header.view.*

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 查询历史/空字符串搜索页面
 */
class SearchHistoryFragment : BaseFragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; both
     * adapters receive it.
     */
    private val viewModel by activityViewModels<WordSearchCacheViewModel>()

    /**
     * Zero-based page used to compute the query offset, e.g. page 2 gives offset 10 and rows 11 to
     * 15; onResume resets it to INITIAL_STATE.
     */
    private var currentDataPage = INITIAL_STATE

    private lateinit var historyWordAdapter: HistoryWordAdapter

    private lateinit var hotWordAdapter: HotWordAdapter

    /**
     * Nullable until initViews inflates it and attaches it as the history footer.
     */
    private var footerView: View? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Runs the query on the IO dispatcher and appends the rows with addData rather than replacing
     * them, so each call adds one page after what is already shown.
     */
    private fun loadWordHistoryData() {
        launch {
            WelderexLogApi.info(TAG, "loadWordHistoryData  currentDataPage = $currentDataPage")
            val resultDeferred =
                async(Dispatchers.IO) {
                    // 按页偏移查询，每页 5 条
                    return@async WordHistoryDao.queryHistory(currentDataPage * 5, 5, "5016")
                }
            val results = resultDeferred.await()
            historyWordAdapter.addData(results)
            // Started as a separate coroutine rather than awaited, so this coroutine ends once the
            // page is appended.
            this@SearchHistoryFragment.launch {
                historyWordAdapter.loadHistoryFollowUp(this@SearchHistoryFragment)
            }
        }
    }

    /**
     * The network query starts only after the local result is awaited and shown; setNewData then
     * replaces the local list with the network one.
     */
    override fun loadHotWords() {
        launch(Dispatchers.Main) {
            val locaHots =
                async(Dispatchers.IO) {
                    return@async viewModel.loadHotWords(false)
                }
            hotWordAdapter.setNewData(locaHots.await())
            val netHots =
                async(Dispatchers.IO) {
                    return@async viewModel.loadHotWords(true)
                }
            hotWordAdapter.setNewData(netHots.await())
        }
    }

    override fun getLayoutId() = R.layout.fragment_word_search_history

    override fun initViews() {
        history_recycleView.apply {
            // Scrolling is left to the outer nested_scrollview, which carries the scroll listener
            // set at the end of initViews.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@SearchHistoryFragment.context)
            historyWordAdapter =
                HistoryWordAdapter(dataList = ArrayList(), viewModel = viewModel)
            adapter = historyWordAdapter
            val headerView = LayoutInflater.from(this@SearchHistoryFragment.context).inflate(
                    R.layout.layout_search_list_header,
                    history_recycleView,
                    false,
                )
                headerView.tv_header.text = getString(R.string.module_title_word_history)
                headerView.iv_action.setImageResource(R.drawable.ic_delete)
                headerView.iv_action.visibility = View.VISIBLE
                // The delete icon in the history header is the only visible header action; the
                // hot-word header hides it.
                headerView.iv_action.setOnClickListener(ClearHistoryClickListener(this@SearchHistoryFragment, 1))
                historyWordAdapter.setHeaderView(headerView)
            footerView = LayoutInflater.from(this@SearchHistoryFragment.context).inflate(
                    R.layout.layout_search_history_bottom,
                    history_recycleView,
                    false,
                )
                // The non-null assertion holds because footerView was assigned on the line above.
                footerView!!.setOnClickListener(FooterClickListener(this@SearchHistoryFragment, 0))
                historyWordAdapter.setFooterView(footerView)
            val emptyView = LayoutInflater.from(this@SearchHistoryFragment.context).inflate(
                    R.layout.layout_list_empty,
                    history_recycleView,
                    false,
                )
            emptyView.apply {
                iv_empty.setImageResource(R.drawable.ic_history_search)
                tv_empty.setText(R.string.no_history)
                // The 50 is in pixels, not dp.
                tv_empty.setPadding(0, 50, 0, 0)
                setBackgroundColor(getResColor(R.color.base_white))
            }
            // The adapter shows this view when it has no history rows.
            historyWordAdapter.emptyView = emptyView
            historyWordAdapter.setOnItemClickListener(HomeHistoryItemClickListener(this@SearchHistoryFragment, 0))
        }
        hotword_recycleView.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@SearchHistoryFragment.context)
            hotWordAdapter = HotWordAdapter(dataList = ArrayList(), viewModel = viewModel)
            adapter = hotWordAdapter
            // headview
            val headerView = LayoutInflater.from(this@SearchHistoryFragment.context).inflate(
                    R.layout.layout_search_list_header,
                    hotword_recycleView,
                    false,
                )
            headerView.tv_header.text = getString(R.string.module_title_hot_word)
            headerView.iv_action.visibility = View.GONE
            hotWordAdapter.setHeaderView(headerView)

            hotWordAdapter.setOnItemClickListener(HotWordClickListener(this@SearchHistoryFragment, 0))
        }

        // 监听scrollView 滑动
        nested_scrollview.setOnScrollChangeListener(NestedScrollChangeListener(this))
    }

    override fun onDestroyView() {
        WelderexLogApi.error(TAG, "onDestroyView()")
        super.onDestroyView()
    }

    /**
     * Runs on every return to the screen, so history reflects changes made elsewhere.
     */
    override fun onResume() {
        super.onResume()
        launch {
            currentDataPage = INITIAL_STATE
            // Clearing first is needed because loadWordHistoryData appends; without it, each
            // resume would add page 0 again below the old rows.
            historyWordAdapter.setNewData(null)
            loadWordHistoryData()
        }
    }
}
