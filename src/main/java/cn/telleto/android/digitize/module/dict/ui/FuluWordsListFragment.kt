package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity
import cn.telleto.android.digitize.widgets.QuickIndexBar
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.AdapterListeners
import welderex.hub.AppViewModelFactory
import welderex.hub.ClipboardHelper
import welderex.hub.FuluIndexAdapter
import welderex.hub.FuluIndexScrollListener
import welderex.hub.FuluIndexViewModel
import welderex.hub.FuluContentViewModel
import welderex.hub.WordsListScrollListener

/**
 * One page of the appendix study screen (FuluStudyActivity): the words of the appendix entry
 * "extra_fulu_key", grouped under their section headers, with the index bar on the side. The
 * screen's search text (its resultLiveData) filters the words. A word row opens the word's detail
 * page when it is free or the appendix is authorized, else the purchase sheet.
 */
open class FuluWordsListFragment : Fragment() {

    /** The screen's shared model (contents, search text). */
    val cacheViewModel: FuluContentViewModel by lazy {
        ViewModelProvider(requireActivity(), AppViewModelFactory()).get(FuluContentViewModel::class.java)
    }

    val indexViewModel: FuluIndexViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory()).get(FuluIndexViewModel::class.java)
    }

    var layoutManager: LinearLayoutManager? = null

    private var listAdapter: FuluIndexAdapter? = null

    /** The word list's adapter (created with the view). */
    val adapter: FuluIndexAdapter
        @JvmName("adapterValue") get() = listAdapter!!

    fun getAdapter(): FuluIndexAdapter = adapter

    val indexAdapter: FuluIndexAdapter? get() = listAdapter

    val fuluKey: String? get() = arguments?.getString("extra_fulu_key")

    val category: String? get() = arguments?.getString("extra_category")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_fulu_words_list, container, false)

    fun findViewById(id: Int): View? = view?.findViewById(id)

    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listAdapter = FuluIndexAdapter(context, cacheViewModel, category)
        this.listAdapter = listAdapter
        listAdapter.onItemClickListener = object : AdapterListeners.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                val item = listAdapter.getItem(position) as FuluIndexInfo? ?: return
                if (item.viewType != 1) return
                if ((item.isFree || listAdapter.authorized) && activity is DiscriminationListPadActivity) {
                    // the pad's discrimination screen shows the pair in its right pane
                    cacheViewModel.urlLiveData.postValue(item.uwid)
                } else if (item.isFree || listAdapter.authorized) {
                    (activity as? BaseActivity)?.openWordDetail(item.uwid)
                } else {
                    // a locked word: the appendix's purchase sheet
                    ClipboardHelper.showPurchaseDefault(activity, fuluKey?.toIntOrNull() ?: 0)
                }
            }
        }
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layoutManager = manager
        view.findViewById<RecyclerView>(R.id.rv_fulu_words).apply {
            layoutManager = manager
            adapter = listAdapter
            addOnScrollListener(WordsListScrollListener(this@FuluWordsListFragment))
        }
        view.findViewById<QuickIndexBar>(R.id.qib_index_scroller)
            .setOnLetterUpdateListener(FuluIndexScrollListener(this))

        indexViewModel.fuluIndexList.observe(viewLifecycleOwner) {
            listAdapter.setList(it)
            listAdapter.notifyDataSetChanged()
        }
        indexViewModel.suggestList.observe(viewLifecycleOwner) {
            view.findViewById<QuickIndexBar>(R.id.qib_index_scroller).setBookIndexHeadersForList(it)
        }
        cacheViewModel.resultLiveData.observe(viewLifecycleOwner) {
            loadList(it.second, it.first)
        }
        if (cacheViewModel.resultLiveData.value == null) {
            loadList("", false)
        }
    }

    /** Loads the words of this page's entry, keeping those matching [filter]. */
    protected open fun loadList(filter: String, isApply: Boolean) {
        val key = fuluKey ?: return
        val content = cacheViewModel.getContent(key) ?: FuluContentInfo(key)
        indexViewModel.loadContent(content, filter, isApply)
    }

    companion object {
        fun newInstance(key: String?, category: String?): FuluWordsListFragment =
            FuluWordsListFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_fulu_key", key)
                    putString("extra_category", category)
                }
            }
    }
}
