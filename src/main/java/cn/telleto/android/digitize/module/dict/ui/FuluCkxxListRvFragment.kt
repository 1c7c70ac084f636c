/*
 * Shows the reference-info entries for one index position, passed in the arguments, as a vertical
 * list with a letter index scroller beside it. Observers wired in observeViewModel load the list
 * on a background coroutine in two cases: from its start when this page's view model reports a new
 * key, and from a given scroll key when the activity-shared index view model posts one for this
 * page's index. The page's index must be read before the key is requested and before scroll keys
 * are matched against it. setupViews binds the adapter and view model to the layout and hooks the
 * scroller and scroll listener back to this fragment.
 */
package cn.telleto.android.digitize.module.dict.ui

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.databinding.FragmentFuluCkxxListRvBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppResApi
import welderex.hub.FuluCkxxAdapter
import welderex.hub.FuluCkxxIndexViewModel
import welderex.hub.FuluCkxxScrollListener
import welderex.hub.FuluCkxxViewModel
import welderex.hub.IndexLetterListener
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FuluCkxxListRvFragment : BaseVmDbFragment<FuluCkxxViewModel, FragmentFuluCkxxListRvBinding>() {
    override fun getLayoutId(): Int
        = R.layout.fragment_fulu_ckxx_list_rv

    override fun initOnce() {
    }

    /**
     * Position of this page among the reference-info pages; set from the arguments in
     * observeViewModel and left at 0 when none are given.
     */
    private var index: Int = 0
    /**
     * Lazy, so the activity-scoped model is created on first use by the adapter or the scroll-key
     * observer; because it is shared, each scroll key carries the index of the page it targets.
     */
    private val indexViewModel by lazy {
        createViewModel(FuluCkxxIndexViewModel::class.java)
    }
    val adapter by lazy {
        FuluCkxxAdapter(context, indexViewModel).apply {
            itemChildClickListener = OnItemChildClickHandler(
                this,
                this@FuluCkxxListRvFragment
            )
        }
    }
    var layoutManager: LinearLayoutManager? = null
    /**
     * Last key reported by currentKeyLive; while it is null, scroll keys trigger no load.
     */
    private var currentKey: String? = null

    override fun observeViewModel() {
        // Must run before getFuluIndexKey below and before any scroll key is compared with this
        // index.
        index = arguments?.getInt("index_key") ?: 0
        viewModel.indexHeaders.observe(this) {
            binding.qibIndexScroller.setBookIndexHeadersForList(it)
        }
        // Load the list for a newly selected key from its start
        viewModel.currentKeyLive.observe(this) {
            currentKey = it
            if (it != null) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.loadFuluCkxxList("", it)
                }
            }
        }
        viewModel.getFuluIndexKey(index)
        // Only react to scroll keys meant for this page's index
        indexViewModel.scrollKeyLive.observe(this) {
            val parentIndex = it.first
            // For example, a scroll key paired with index 2 is ignored on the page whose index is
            // 1.
            if (parentIndex == index && currentKey != null) {
                // Copied into a local before launching, so the background load keeps the key it
                // started with even if currentKey changes meanwhile.
                val key = currentKey!!
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.loadFuluCkxxList(it.second, key)
                }

            }
        }
    }

    override fun setupViews() {
        binding.run {
            adapter = this@FuluCkxxListRvFragment.adapter
            vm = viewModel
            // The safe call skips inflation once the stub has already been inflated and its
            // viewStub is gone.
            loadingViewStub.viewStub?.inflate()
            tvIndexScrollerTip.typeface =
                WelderexAppResApi.getTypefaceByName("font/regular.ttf")
            // Kept in the fragment's public field as well as set on the list below.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recycleView.layoutManager = this@FuluCkxxListRvFragment.layoutManager
            // The scroller and scroll listener both receive this fragment, linking index letters
            // and list scrolling to its state.
            qibIndexScroller.setOnLetterUpdateListener(IndexLetterListener(this@FuluCkxxListRvFragment))
            recycleView.addOnScrollListener(
                FuluCkxxScrollListener(
                    this@FuluCkxxListRvFragment,
                    this
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /** This page's own view model, under the name the page uses. */
    private val viewModel: FuluCkxxViewModel get() = mViewModel

    /** A view model of the host activity, shared by all pages of the reference-info screen. */
    private fun <T : ViewModel> createViewModel(modelClass: Class<T>): T =
        ViewModelProvider(requireActivity())[modelClass]

    /** Opens the reference-info entry [uwid]. */
    fun openFuluCkxxDetail(uwid: String) {
        startActivity(Intent(context, FuluContentWebActivity::class.java).putExtra("extra_word_uwid", uwid))
    }
}
