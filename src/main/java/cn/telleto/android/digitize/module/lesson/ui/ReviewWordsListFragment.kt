/*
 * Shows one filtered word list from the activity-shared word book as an expandable, letter-indexed
 * RecyclerView. loadData picks the source list by filter mode, copies it into this fragment's
 * WordListViewModel and launches WordIndexLoadTask on the IO dispatcher. It then observes
 * indexHeaders to feed the QuickIndexBar and listItems to refill the adapter. initViews keeps the
 * bar and the list in step: touching a letter scrolls to a header, and scrolling marks the current
 * header's letter on the bar.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.lesson.adapter.WordIndexAdapter
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.entity.MultiItemEntity

import welderex.hub.DownloadRecord
import welderex.hub.ListItemClickListener
import welderex.hub.WordBookViewModel
import welderex.hub.WordIndexLoadTask
import welderex.hub.WordItemChildClickListener
import welderex.hub.WordListViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReviewWordsListFragment : BaseFragment() {
    var wordAdapter: WordIndexAdapter? = null
    private var emptyText: TextView? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Caches findViewById results by id. onDestroyView clears it, so a recreated view is not
     * served the old view's children.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    val listViewModel by viewModels<WordListViewModel>()
    /**
     * Scoped to the activity, so the word lists and wordCache are shared with the activity's other
     * fragments rather than rebuilt here.
     */
    private val indexViewModel by activityViewModels<WordBookViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_dict_index
    }

    override fun loadData() {
        arguments?.apply {
            getString("argument_search_key")
            listViewModel.filterMode = getInt("argument_filter_mode")
        }
        // Filter modes: 0 all, 1 unmastered, 2 learning, 3 mastered
        when (listViewModel.filterMode) {
            1 -> emptyText?.setText(R.string.filter_empty_unmasted)
            2 -> emptyText?.setText(R.string.filter_empty_learning)
            3 -> emptyText?.setText(R.string.filter_empty_masted)
            else -> emptyText?.setText(R.string.loading)

        }

        listViewModel.apply {
            val words =
                when (filterMode) {
                    0 -> indexViewModel.allWords
                    1 -> indexViewModel.unmasteredWords
                    2 -> indexViewModel.learningWords
                    3 -> indexViewModel.masteredWords
                    else -> null
                } ?: return
            val wordCache = indexViewModel.wordCache
            // ArrayList(words) copies the source, so the view model's list does not follow later
            // changes to the shared one.
            this.words = ArrayList(words)
            // viewModelScope ties the task to this fragment's view model, so it is cancelled when
            // that view model is cleared.
            viewModelScope.launch(Dispatchers.IO, block = WordIndexLoadTask(words, wordCache, this@apply, null))
        }
        listViewModel.indexHeaders.observe(this) { data ->
            (findViewById(R.id.qib_index_scroller) as QuickIndexBar).setBookIndexHeadersForList(data)
        }
        // Each emission replaces the whole data set, then expandAll opens every expandable header
        // so the words under it show.
        listViewModel.listItems.observe(this) { items ->
            wordAdapter?.setNewData(items)
            wordAdapter?.expandAll()
        }
    }

    override fun initViews() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        (findViewById(R.id.recycle_view) as RecyclerView).layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.list_sep_line_e3e3e3)?.also {
            dividerItemDecoration.setDrawable(it)
        }
        (findViewById(R.id.recycle_view) as RecyclerView).addItemDecoration(dividerItemDecoration)

        val itemEntityList = arrayListOf<MultiItemEntity>()
        wordAdapter = WordIndexAdapter(listViewModel, itemEntityList, false).apply {
            setOnItemClickListener(ListItemClickListener(this@ReviewWordsListFragment, 1))
            listViewModel.isLoaded?.let {

            }
            setOnItemChildClickListener(WordItemChildClickListener(this@ReviewWordsListFragment))
        }
        wordAdapter?.bindToRecyclerView(findViewById(R.id.recycle_view) as RecyclerView)

        val emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_list_empty, null)

        emptyText = emptyView.findViewById(R.id.tv_empty)

        emptyView.findViewById<ImageView>(R.id.iv_empty)?.apply {
            setImageResource(R.drawable.ic_words_empty_copy)
        }
        // The adapter shows this view while its data is empty, with the per-mode message that
        // loadData puts in emptyText.
        wordAdapter?.setEmptyView(emptyView)
        wordAdapter?.setFooterView(LayoutInflater.from(requireContext()).inflate(R.layout.layout_list_end, null))

        (findViewById(R.id.qib_index_scroller) as QuickIndexBar).setOnLetterUpdateListener(object : QuickIndexBar.OnLetterUpdateListener {

            // There are three cases: ↑ scrolls to the top, # scrolls to the last header, and any
            // other letter scrolls to the first header whose name starts with it.
            override fun onLetterChanged(indexIndicatorInfo: DownloadRecord) {
                val letter = indexIndicatorInfo.version.toString()
                (findViewById(R.id.tv_index_scroller_tip) as AppCompatTextView).visibility = View.VISIBLE
                (findViewById(R.id.tv_index_scroller_tip) as AppCompatTextView).text = letter

                if ("↑".equals(letter, true)) {
                    layoutManager?.scrollToPosition(0)
                }
                if ("#".equals(letter, true)) {
                    // With 10 items and headers at 0 and 7, the reverse loop checks 9 and 8, then
                    // stops at 7, the last section.
                    val size = wordAdapter?.data?.size ?: 1
                    // 反向查找元素
                    for (i in size - 1 downTo 0) {
                        val itemEntity = wordAdapter?.getItem(i) as? MultiItemEntity ?: continue

                        if (itemEntity is WordIndexHeaderInfo) {
                            layoutManager?.scrollToPositionWithOffset(i, 0)
                            break
                        }
                    }
                } else {
                    val size = wordAdapter?.data?.size ?: 0
                    // The scan runs from the top. With Apple at 0 and Bank at 4, the letter B
                    // scrolls to 4. If no header matches, the list does not move.
                    for (i in 0 until size) {
                        val itemEntity = wordAdapter?.getItem(i) as? MultiItemEntity ?: continue

                        if (itemEntity is WordIndexHeaderInfo) {
                            // With ignoreCase false the match is case-sensitive, so b would not
                            // match Bank.
                            if (itemEntity.name!!.startsWith(letter, false)) {
                                layoutManager?.scrollToPositionWithOffset(i, 0)
                                break
                            }
                        }
                    }
                }
            }

            override fun onTouchReleased() {
                (findViewById(R.id.tv_index_scroller_tip) as AppCompatTextView).visibility = View.GONE
            }
        })
        (findViewById(R.id.recycle_view) as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This runs only when the scroll state changes, such as a drag starting or the
                // list going idle, not on every scrolled pixel.
                val position = layoutManager?.findFirstVisibleItemPosition() ?: return
                val itemEntity = wordAdapter?.getItem(position) as? MultiItemEntity ?: return

                if (itemEntity is WordIndexHeaderInfo) {
                    (findViewById(R.id.qib_index_scroller) as QuickIndexBar).setmTouchIndexSimple(itemEntity.name.toString())
                } else {
                    // For a word row, the bar shows the letter of the header that owns it, found
                    // through the adapter's parent lookup.
                    val parentPosition = wordAdapter?.getParentPosition(itemEntity) ?: return
                    val parentNode = wordAdapter?.getItem(parentPosition) as? MultiItemEntity ?: return
                    (findViewById(R.id.qib_index_scroller) as QuickIndexBar).setmTouchIndexSimple((parentNode as WordIndexHeaderInfo).name.toString())
                }
            }
        })
    }

    override fun onDestroyView() {
        (findViewById(R.id.recycle_view) as RecyclerView).clearOnScrollListeners()
        super.onDestroyView()
        // Clearing after super drops the destroyed view's children, so the next view gets fresh
        // lookups.
        viewCache.clear()
    }

    override fun findViewById(id: Int): View? {
        // getOrPut treats a stored null as absent, so a lookup that found nothing, or ran before
        // the view existed, is retried on the next call.
        return viewCache.getOrPut(id) { view?.findViewById(id) }
    }
}
