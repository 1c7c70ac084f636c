package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dictation.ui.DictationWordDetailFragment

/**
 * "Look up" on the dictation word detail page: opens the dictionary search for the word shown.
 * [source] tells the pages apart in the callers (1 = word detail page); it does not change the
 * action.
 */
class LookupClickListener(
    private val fragment: DictationWordDetailFragment,
    @Suppress("unused") private val source: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val detail = fragment.detailViewModel.detailPositionLive.value?.first ?: return
        val activity = fragment.activity as? BaseActivity ?: return
        activity.openWordSearch(detail.word)
    }
}
