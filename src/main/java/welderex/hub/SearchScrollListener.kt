/*
 * Hides the word search input panel as soon as the user starts dragging the list this listener is
 * attached to.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity

class SearchScrollListener(
    private val searchEnglishTabFragment: SearchEnglishTabFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only the start of a drag triggers this; the cast fails if the fragment has no
        // WordSearchActivity host.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            (searchEnglishTabFragment.activity as WordSearchActivity).hideInputPanel2()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
