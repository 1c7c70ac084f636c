package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.dictation.adapter.SingleChinesePinyinAdapter
import cn.telleto.android.digitize.module.dictation.ui.DictationWordDetailFragment
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A tap on a character of the word detail page: marks it and plays its stroke order. Characters
 * without stroke data are not selectable.
 */
class PinyinClickListener(
    private val pinyinAdapter: SingleChinesePinyinAdapter,
    private val fragment: DictationWordDetailFragment
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val entity = pinyinAdapter.data.getOrNull(position) ?: return
        if (entity.noSvgFlag) return
        pinyinAdapter.selectedPosition = position
        pinyinAdapter.notifyDataSetChanged()
        fragment.strokeInProgress = true
        fragment.strokePlayer.loadNewSvg(entity.wordKey.orEmpty(), 1, entity.svgFileString)
    }
}
