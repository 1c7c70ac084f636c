package cn.telleto.android.digitize.module.home.ui

import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.adapter.MemorizeColumnAdapter
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import welderex.hub.ItemClickHandler
import welderex.hub.MemorizeSelectionViewModel
import welderex.hub.WideSpanSizeLookup

/**
 * Word-book picker of the memorize plan: the books by category (three a category until "more"),
 * three a row; clicking a book opens the plan editor for it ([reviewPlanWindow]); the toolbar
 * counts the plans.
 */
class MemorizeSelectionActivity : BaseActivity() {

    companion object {
        private const val SPAN_COUNT = 3
    }

    val viewModel: MemorizeSelectionViewModel by lazy { getViewModel(MemorizeSelectionViewModel::class.java) }

    var memorizeAdapter: MemorizeColumnAdapter? = null

    /** The plan editor window, created on first use. */
    val reviewPlanWindow: Lazy<ReviewPlanEditWindow> = lazy { ReviewPlanEditWindow(this) }

    fun getListAdapter(): MemorizeColumnAdapter = memorizeAdapter!!

    /** Where the review plans are read from. */
    fun getReviewProvider(): MemorizeSelectionViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.activity_memorize_selection

    override fun initView() {
        super.initView()
        val adapter = MemorizeColumnAdapter(arrayListOf())
        memorizeAdapter = adapter
        val list = findCachedView(R.id.recycle_view) as RecyclerView
        list.layoutManager = GridLayoutManager(this, SPAN_COUNT).apply {
            spanSizeLookup = WideSpanSizeLookup(this@MemorizeSelectionActivity, SPAN_COUNT)
        }
        list.adapter = adapter
        adapter.setOnItemClickListener(ItemClickHandler(this, 1))
        viewModel.sectionsLive.observe(this) {
            adapter.setNewData(it)
            adapter.expandAll()
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadSections()
            val count = viewModel.getReviewCategories().size
            launch(Dispatchers.Main) { updateReviewCount(count) }
        }
    }

    /** Shows how many books are in the user's plan. */
    fun updateReviewCount(count: Int) {
        (findCachedView(R.id.tv_review_count) as TextView).text = getString(R.string.memorize_plan_count, count)
    }
}
