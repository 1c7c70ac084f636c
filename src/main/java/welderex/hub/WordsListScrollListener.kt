/*
 * Scroll listener for the Fulu word list. When the user starts dragging, it hides the search input
 * panel and the keyboard. On every scroll state change, it syncs the quick index bar and the
 * adapter's current name to the section of the top visible row.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppKeyboardApi

class WordsListScrollListener(private val fragment: FuluWordsListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val f = fragment
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val activity = f.activity
            if (activity is WordSearchActivity) {
                activity.hideInputPanel2()
            }
            WelderexAppKeyboardApi.hideKeyboard(recyclerView)
        }
        val manager = f.layoutManager
        // With no layout manager the position is null, and position 0 is used in its place.
        val topPosition = manager?.findFirstVisibleItemPosition()

        val adapter = f.getAdapter()
        val baseInfo = adapter.getItem(topPosition ?: 0) as FuluIndexInfo? ?: return
        // Rows with viewType 0 carry their own name; other rows take the name of the row at their
        // section position, and a null item stops the update.
        if (baseInfo.viewType == 0) {
            (f.findViewById(R.id.qib_index_scroller) as QuickIndexBar?)?.setmTouchIndexSimple(baseInfo.name.toString())
            adapter.currentName = baseInfo.name
        } else {
            val sectionPosition = adapter.getSectionPosition(topPosition ?: 0)
            val sectionBaseInfo = adapter.getItem(sectionPosition) as FuluIndexInfo?
            if (sectionBaseInfo == null) return
            (f.findViewById(R.id.qib_index_scroller) as QuickIndexBar?)?.setmTouchIndexSimple(sectionBaseInfo.name.toString())
            adapter.currentName = sectionBaseInfo.name
        }
    }
}
