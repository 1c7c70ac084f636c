/*
 * Shows a word index as an expandable list with a letter scroller, loading entries through a
 * fragment-scoped view model and sharing results through activity-scoped ones. onCreate reads the
 * index type, then initViews wires the list, empty view, loading overlay and listeners and starts
 * the first load. When items arrive, the observer fills the adapter, picks the empty-state text
 * from the filter mode, hides the overlay and, on the pad activity, publishes the index name and
 * first uwid. postDetailIfNeeded runs after each load and on each tab event with content 1.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.lesson.adapter.WordIndexAdapter
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.log.api.WelderexLogApi

import welderex.hub.DeviceUtils
import welderex.hub.Event
import welderex.hub.LetterUpdateListener
import welderex.hub.ListSharedViewModel
import welderex.hub.OnItemClickHandler
import welderex.hub.PadMainHomeViewModel
import welderex.hub.ScrollToTopRunnable
import welderex.hub.WordIndexViewModel
import welderex.hub.WordsIndexOnItemChildClickHandler
import welderex.hub.WordsIndexScrollListener
import welderex.hub.findWordAny

import kotlinx.android.synthetic.main.fragment_dict_index.*

@Suppress("unused")
class WordsIndexListFragment: BaseFragment() {


    companion object {
        /**
         * Only used when arguments is null, because getInt returns 0 for a missing key.
         */
        private const val DEFAULT_INDEX = 301
        fun newInstance(indexType: Int): WordsIndexListFragment = WordsIndexListFragment().apply {
            arguments = Bundle().apply {
                putInt("index_type", indexType)
            }
        }
    }

    lateinit var rvLayoutManager: LinearLayoutManager

    lateinit var adapter: WordIndexAdapter

    private var loadingView: View? = null
    private lateinit var emptyText: TextView

    // Null until applyFilterMode is called; the items observer then falls back to the saved index
    // setting, then 0.
    private var filterMode: Int? = null

    val dictViewModel: WordIndexViewModel by viewModels()

    private val mainViewModel: PadMainHomeViewModel by activityViewModels()

    private val listViewModel: ListSharedViewModel by activityViewModels()

    var indexType = DEFAULT_INDEX;


    // Posts a detail request for the first uwid only when tab content is 1, the host is
    // MainPadActivity and that word's type is not "nodetails"; a word not found counts as having
    // details.
    fun postDetailIfNeeded() {
        if ((mainViewModel.tabEvent.value?.content ?: 0) == 1 && activity is MainPadActivity) {
            val firstUwid = dictViewModel.firstUwid
            if (firstUwid != null && (dictViewModel.findWordAny(firstUwid)?.type ?: "") != "nodetails") {
                mainViewModel.detailLiveData.postValue(Event(bundleOf("extra_detail_type" to "detail_type_uwid", "extra_uwid" to firstUwid)))
            }
        }
    }

    // The overlay is shown before reloading; the items observer hides it and uses the stored mode
    // for the empty text.
    fun applyFilterMode(filterMode: Int?) {
        showLoadingView()
        this.filterMode = filterMode
        dictViewModel.loadIndex(indexType, filterMode);
    }

    fun showLoadingView() {
        loadingView?.findViewById<TextView>(R.id.tv_loading)?.text = ""
        loadingView?.setBackgroundResource(R.color.base_half_white)
        loadingView?.visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dict_index
    }

    override fun observeData() {
        dictViewModel.quickNameObs.observe(this) {
            WelderexLogApi.info(getLogTag(), "quickNameObs it = $it")
            if (DeviceUtils.hasNavigationBar(BaseApplication.instance) && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                qib_index_scroller.setBookIndexHeadersForList(it)
            } else {
                qib_index_scroller.setBookIndexHeadersForList(it)
            }
            // With 5 headers the scroller shows; with 1 or with 30 or more it is hidden.
            qib_index_scroller?.visibility = if (it.size == 1 || it.size >= 30) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        dictViewModel.itemsLiveData.observe(this) {
            adapter.fenleiKey = dictViewModel.getfenLeiKey()
            adapter.setNewData(it)
            adapter.expandAll()
            // Posted so the scroll runs after the list has handled the new data.
            recycle_view.post(ScrollToTopRunnable(this, 0))

            // For example, filterMode 2 shows the learning text, while null with no saved setting
            // gives 0 and clears the text.
            when (filterMode ?: dictViewModel.indexSettingInfo?.filterMode ?: 0) {
                3 -> emptyText.setText(R.string.filter_empty_masted)
                1 -> emptyText.setText(R.string.filter_empty_unmasted)
                2 -> emptyText.setText(R.string.filter_empty_learning)
                else -> emptyText.text = ""
            }
            // Only the pad activity shares the name and first uwid with other screens.
            if (activity is MainPadActivity) {
                listViewModel.indexNameLiveData.postValue(dictViewModel.indexName)
                listViewModel.firstUwidLiveData.postValue(dictViewModel.firstUwid)
            }
            loadingView?.visibility = View.GONE
            // Checked here as well because firstUwid may still be null when initViews calls this
            // before the load finishes.
            postDetailIfNeeded()
        }

        mainViewModel.tabEvent.observe(viewLifecycleOwner) {
            if (it.content == 1) {
                postDetailIfNeeded()
            }
        }

    }

    override fun initViews() {
        rvLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycle_view.layoutManager = rvLayoutManager
        // Starts empty; rows come only from the itemsLiveData observer.
        adapter = WordIndexAdapter(dictViewModel, ArrayList(), true)
        //分割线
        val sepLine = DividerItemDecoration(context, RecyclerView.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.list_sep_line_e3e3e3)?.let { sepLine.setDrawable(it) }
        recycle_view.addItemDecoration(sepLine)
        adapter.bindToRecyclerView(recycle_view)
        adapter.setOnItemClickListener(OnItemClickHandler(this, 0))
        adapter.setFooterView(LayoutInflater.from(getContext())
            .inflate(R.layout.layout_list_end, null))
        adapter.onItemChildClickListener = WordsIndexOnItemChildClickHandler(this, 0)

        val emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty, null)
        emptyText = emptyView.findViewById<TextView>(R.id.tv_empty)
        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.ic_index_empty)
        adapter.setEmptyView(emptyView)


        qib_index_scroller.setOnLetterUpdateListener(LetterUpdateListener(this))
        recycle_view.addOnScrollListener(WordsIndexScrollListener(this))
        // A ViewStub can be inflated only once, so this runs once per created view.
        loadingView = loadingViewStub.inflate()
        // Stops a scroll still in progress from leaving the list away from the top before new data
        // loads.
        if (recycle_view.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            rvLayoutManager.scrollToPosition(0)
        }
        showLoadingView()
        dictViewModel.loadIndex(indexType, filterMode);
        // If no first uwid is known yet, nothing is posted until the load completes.
        postDetailIfNeeded()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every row so they are laid out for the new configuration.
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        indexType = arguments?.getInt("index_type") ?: DEFAULT_INDEX
        WelderexLogApi.error(getLogTag(), "onCreate:index_type->$indexType")
    }


    /** The index view model (dictViewModel) under the name the tab page reads it by. */
    val viewModel: WordIndexViewModel get() = dictViewModel

    /** Opens or closes the words under the index header row at [position]; other rows are left. */
    fun toggleIndexListWords(position: Int) {
        // Missing rows and rows that cannot expand are ignored.
        val header = adapter.getItem(position) as? com.chad.library.adapter.base.entity.IExpandable<*> ?: return
        if (header.isExpanded) adapter.collapse(position) else adapter.expand(position)
    }
}
