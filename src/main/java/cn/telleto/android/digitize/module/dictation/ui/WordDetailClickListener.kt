package cn.telleto.android.digitize.module.dictation.ui

import android.view.View
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.AdapterListeners
import welderex.hub.DictationWordResultAdapter
import welderex.hub.navigateTo

/**
 * Word-detail click listener for the result-score list: posts the clicked
 * (non-header) detail and opens the word detail page.
 */
internal class WordDetailClickListener(
    private val adapter: DictationWordResultAdapter,
    private val fragment: DictationResultScoreFragment,
) : AdapterListeners.OnItemChildClickListener {
    override fun onItemChildClick(pos: Int, view: View) {
        // The click is ignored when the adapter has no items.
        val info = adapter.items?.get(pos) ?: return
        // Header rows never open a detail.
        if (info.isHead) return
        // Repeat index 1 is posted with the detail, in the same pair shape autoplay posts.
        fragment.viewModel.detailPositionLive.postValue(Pair(info, 1))
        fragment.getNavController().navigateTo(R.id.action_dictationResultScoreFragment_to_dictationWordDetailFragment)
    }
}
