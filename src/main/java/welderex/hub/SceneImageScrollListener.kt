/*
 * Keeps a scene image list's quick index bar in step with scrolling and hides the search keyboard
 * while the list moves. On every scroll state change it reads the first visible row. It highlights
 * that row's header text, or, for a non-header row, the header text of the row's parent group.
 */
package welderex.hub

import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListFragment
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppKeyboardApi

class SceneImageScrollListener(val fragment: SceneImageListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        fragment.apply {
            // Dragging or settling hides the keyboard; the idle state skips this but still updates
            // the index bar.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                val activity = this.activity as SceneImageActivity
                WelderexAppKeyboardApi.hideKeyboard(activity.findViewById<EditText>(R.id.tv_search_content))
            }
            val firstPos = linearLayoutManager().findFirstVisibleItemPosition()
            val firstItem = listAdapter().getItem(firstPos)
            firstItem?.run {
                if (firstItem is WordDiscriminationHeaderInfo) {
                    requireView().findViewById<QuickIndexBar>(R.id.qib_index_scroller)
                        .setmTouchIndexSimple(firstItem.headText)
                } else {
                    listAdapter().getItem(listAdapter().getParentPosition(firstItem))?.let {
                        requireView().findViewById<QuickIndexBar>(R.id.qib_index_scroller)
                            .setmTouchIndexSimple((it as WordDiscriminationHeaderInfo).headText)
                    }
                }
            }
        }
    }
}
