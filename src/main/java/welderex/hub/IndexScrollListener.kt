/*
 * Drives a list from a quick index bar. While an index is held, its text is shown in a tip view
 * and the fragment's list is scrolled so the matching item sits at the top. When the index is
 * released, the tip is hidden again. The slash entry jumps to the last item of view type 101, and
 * any other text jumps to the first header whose text matches, ignoring case.
 */
package welderex.hub

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListFragment
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.entity.MultiItemEntity

class IndexScrollListener(private val fragment: SceneImageListFragment) :
    QuickIndexBar.Listener {
    override fun onIndexSelected(indexIndicatorInfo: DownloadRecord) {
        // The package name is preferred over the label; when both are null, nothing is shown or
        // scrolled.
        val indexText = indexIndicatorInfo.packageName ?: indexIndicatorInfo.label ?: return
        (fragment.findCachedViewById(R.id.tv_index_scroller_tip) as AppCompatTextView)
            .setVisibility(View.VISIBLE)
        (fragment.findCachedViewById(R.id.tv_index_scroller_tip) as AppCompatTextView).setText(indexText)
        if (fragment.getString(R.string.code_slash).equals(indexText, ignoreCase = true)) { //没有汉字拼音的情况，通常是在最后面的"/"
            // Scanning backward from the end finds the last such item; on an empty list the loop
            // does not run.
            for (i in fragment.listAdapter.getData().size - 1 downTo 0) {
                val iEntity = fragment.listAdapter.getItem(i) ?: continue
                val itemType = fragment.listAdapter.getItemViewType(i)
                if (itemType == 101) {
                    fragment.layoutManager.scrollToPositionWithOffset(
                        i, 0
                    )
                    break
                }
            }
        } else {
            for (i in 0 until fragment.listAdapter.data.size) {
                val entity = fragment.listAdapter.getItem(i) as MultiItemEntity?
                if (entity is WordDiscriminationHeaderInfo) {
                    // Blank header texts are skipped, so they never match.
                    if (!entity.headText.isNullOrBlank()
                        && entity.headText.equals(indexText, ignoreCase = true)
                    ) {
                        fragment.layoutManager.scrollToPositionWithOffset(
                            i, 0
                        )
                        break
                    }
                }
            }
        }
    }

    override fun onIndexReleased() {
        (fragment.findCachedViewById(R.id.tv_index_scroller_tip) as AppCompatTextView)
            .setVisibility(View.GONE)
    }
}
