package cn.telleto.android.digitize.module.lesson.ui

import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.lesson.adapter.ReviewStudyCardAdapter
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import welderex.hub.ClickHandler2
import welderex.hub.ReviewStudyViewModel
import welderex.hub.ReviewWordLoader
import welderex.hub.ViewClickDispatcher

/**
 * Review of the words of one plan (extra "extra_book_id", the plan's key): one card a word; "know"
 * and "don't know" record the answer and move to the next card. The speaker button switches
 * auto-play; back (arrow or key) posts the plan's key to the shared page state and closes.
 */
class ReviewStudyActivity : BaseActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    val viewModel: ReviewStudyViewModel by lazy { getViewModel(ReviewStudyViewModel::class.java) }

    @JvmName("getViewModelFun") fun getViewModel(): ReviewStudyViewModel = viewModel

    private var cardAdapter: ReviewStudyCardAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_review_study

    override fun initView() {
        super.initView()
        val key = intent.getStringExtra("extra_book_id").orEmpty()
        viewModel.sourceKey = key
        val list = findCachedView(R.id.recycle_view) as RecyclerView
        val adapter = ReviewStudyCardAdapter(this, arrayListOf(), viewModel)
        cardAdapter = adapter
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(list)
        list.adapter = adapter
        findCachedView(R.id.iv_back)?.setOnClickListener(ViewClickDispatcher(this, 4))
        (findCachedView(R.id.iv_review_autoplay) as ImageView).apply {
            setImageResource(if (viewModel.autoPlay) R.drawable.trumpet_voice else R.drawable.trumpet_mute)
            setOnClickListener(ClickHandler2(this@ReviewStudyActivity, 4))
        }
        findCachedView(R.id.tv_review_know)?.setOnClickListener { answer(true) }
        findCachedView(R.id.tv_review_unknown)?.setOnClickListener { answer(false) }
        viewModel.words.observe(this) {
            viewModel.position = 0
            adapter.currentPosition = 0
            adapter.setNewData(ArrayList(it))
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            ReviewWordLoader(viewModel, key).load()
        }
    }

    /** The back key, like the back arrow, has the review page reload the plan. */
    override fun onBackPressed() {
        pageState?.textValue?.postValue(viewModel.currentKey)
        super.onBackPressed()
    }

    /** Records the answer on the current card and shows the next one; after the last card, closes. */
    private fun answer(known: Boolean) {
        viewModel.addLearningRecord(known)
        val size = viewModel.words.value?.size ?: 0
        if (viewModel.position + 1 >= size) {
            findCachedView(R.id.iv_back)?.performClick() ?: closePage()
            return
        }
        viewModel.position++
        cardAdapter?.currentPosition = viewModel.position
        (findCachedView(R.id.recycle_view) as RecyclerView).smoothScrollToPosition(viewModel.position)
    }
}
