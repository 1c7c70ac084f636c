/*
 * Shows the result of a finished dictation: a score chart in a child fragment, a wrapped list of
 * word results, and buttons to redo all words, redo only the wrong ones, or share a screenshot.
 * Word results come from DetailViewModel, either from its cached list or from a fresh load, and
 * reach the adapter through loadData or the listState observer. Each loadData call also submits
 * the score, toggling a loading indicator and reporting the outcome in a toast. The redo buttons
 * give the view model a callback that resets its round state and navigates to the countdown
 * screen.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View

import cn.telleto.android.digitize.databinding.FragmentDictationResultBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager

import welderex.hub.AvoidCheatingHelp
import welderex.hub.DetailItemAnimator
import welderex.hub.DetailViewModel
import welderex.hub.DictationWordResultAdapter
import welderex.hub.DimenUtils
import welderex.hub.EmptyPronounceViewModel
import welderex.hub.LiveDataValue
import welderex.hub.ShareAsImageHelp

class DictationResultScoreFragment :
    BaseVmDbFragment<EmptyPronounceViewModel, FragmentDictationResultBinding>() {

    /**
     * Public because the restart callbacks read and reset this view model's round state.
     */
    val viewModel by lazy { obtainViewModel(DetailViewModel::class.java) }

    /**
     * Built on first use, by initView or the list observer, with the item and word-detail click
     * listeners already attached.
     */
    private val adapter by lazy {
        DictationWordResultAdapter(requireContext(), true).apply {
            clickListener = ScoreItemClickListener(this@DictationResultScoreFragment)
            notifyDataSetChanged()
            detailClickListener = WordDetailClickListener(this, this@DictationResultScoreFragment)
        }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_dictation_result

    private var chartFragment: DictationScoreChartFragment? = null

    override fun observeData() {
        viewModel.listState.observe(this) {
            // The event content is handed out once, so a list delivered on an earlier observation
            // is not set again.
            it.getContentIfNotHandled()?.let { list ->
                adapter.setList(list)
            }
        }
    }

    fun submitScore() {
        // The first callback toggles the loading indicator on the UI thread. The second reports
        // success or failure.
        viewModel.submitScore({ isLoading ->
            activity?.runOnUiThread {
                if (isLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }, { success ->
            hideLoading()
            if (success) {
                // postValue can be called from any thread, so the page-state event is sent even if
                // this callback runs off the main thread.
                pageStateViewModel?.eventState?.postValue(LiveDataValue(true))
                showToast(getString(R.string.commit_score_success))
            } else {
                activity?.runOnUiThread {
                    showToast(getString(R.string.error_commit))
                }
            }
        })
    }

    override fun loadData() {
        // A non-empty cached list is reused. A null or empty list falls through to
        // loadDictationDetails, whose result later arrives through listState.
        viewModel.listState.value?.content
            ?.takeUnless { it.isEmpty() }?.let {
                adapter.setList(viewModel.listState.value?.content)
            } ?: viewModel.loadDictationDetails()
        // Runs on every loadData call, whichever branch supplied the list.
        submitScore()
    }

    override fun onBackPressed(): Boolean {
        navigateBack()
        // Returning true marks the back press as handled after navigating back.
        return true
    }

    override fun initView() {
        // The empty Bundle gives the chart fragment non-null arguments.
        chartFragment = DictationScoreChartFragment().apply {
            arguments = Bundle()
        }
        addChildFragment(R.id.rl_dictation_chart_layout, chartFragment!!)
        getBinding().apply {
            vm = viewModel
            btnDictationResultShare.visibility =
                if (AvoidCheatingHelp.isEnabled()) View.GONE else View.VISIBLE
            tlDictationResultToolbar.apply {
                navigationIcon?.let {
                    it.setColorFilter(getColor(R.color.base_white), PorterDuff.Mode.SRC_IN)
                }
                setNavigationOnClickListener {
                    navigateBack()
                }
                ctlDictationResultTopContent.setExpandedTitleTextAppearance(R.style.ExpandTitleAppearance)
                ctlDictationResultTopContent.setCollapsedTitleTextColor(getColor(R.color.base_white))
                ctlDictationResultTopContent.setExpandedTitleColor(getColor(R.color.base_white))
            }
            rvDictationResultDetails.apply {
                // Row-direction flexbox wraps the word results across lines instead of one word
                // per row.
                layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW)
                itemAnimator = DetailItemAnimator()
                itemAnimator?.changeDuration = 300
                adapter = this@DictationResultScoreFragment.adapter
            }

            btnDictationResultReall.setOnClickListener {
                viewModel.loadAllWords(RestartCountdownCallback(this@DictationResultScoreFragment))
            }
            btnDictationResultRewrong.setOnClickListener {
                viewModel.loadWrongWords(RestartCountdownCallbackAlt(this@DictationResultScoreFragment))
            }
            // A null taskInfo compares unequal to 0, so the button stays visible then.
            if (viewModel.taskInfo?.wrong_count == 0) {
                btnDictationResultRewrong.visibility = View.GONE
            }

            // 截图分享
            btnDictationResultShare.setOnClickListener {
                ShareAsImageHelp.shareView(this@DictationResultScoreFragment, root)
            }
            DimenUtils.setStatusBarColor(
                activity, getColor(R.color.theme_color)
            )
        }
    }
}
