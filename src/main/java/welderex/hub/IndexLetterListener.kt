package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.FuluCkxxListRvFragment
import cn.telleto.android.digitize.widgets.QuickIndexBar

/**
 * The reference-info list's index bar: touching a category letter scrolls the list so that the
 * category's header row (view type 0, same name) is at the top.
 */
class IndexLetterListener(private val fragment: FuluCkxxListRvFragment) : QuickIndexBar.OnLetterUpdateListener {
    override fun onLetterChanged(indexIndicatorInfo: DownloadRecord) {
        val name = indexIndicatorInfo.packageName ?: return
        val rows = fragment.adapter.data ?: return
        val position = rows.indexOfFirst { it.viewType == 0 && it.name == name }
        if (position < 0) return
        fragment.adapter.source = name
        fragment.layoutManager?.scrollToPositionWithOffset(position, 0)
    }
}
