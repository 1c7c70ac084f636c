/*
 * Keeps the index scroller and the adapter's source in step with the list as it scrolls. On each
 * scroll-state change it first hides the keyboard when a drag starts. It then reads the first
 * visible row: a row of viewType 0 supplies its own name, and any other row is mapped to its
 * section row through getSectionPosition.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.FragmentFuluCkxxListRvBinding
import cn.telleto.android.digitize.module.dict.ui.FuluCkxxListRvFragment
import com.welderex.framework.api.WelderexAppKeyboardApi

class FuluCkxxScrollListener(val fragment: FuluCkxxListRvFragment, val binding: FragmentFuluCkxxListRvBinding) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            WelderexAppKeyboardApi.hideKeyboard(fragment.requireActivity().window.currentFocus)
        }
        // With no layout manager the position falls back to 0.
        val firstVisibleItemPosition = fragment.layoutManager?.findFirstVisibleItemPosition()
        // When there is no item, nothing is updated.
        val currentItem = fragment.adapter.getItem(firstVisibleItemPosition ?: 0) ?: return
        when (currentItem.viewType) {
            0 -> {
                binding.qibIndexScroller.setmTouchIndexSimple(currentItem.name.toString())
                fragment.adapter.source = currentItem.name
            }
            else -> {
                val sectionPosition = fragment.adapter.getSectionPosition(firstVisibleItemPosition ?: 0)
                val section = fragment.adapter.getItem(sectionPosition) ?: return
                binding.qibIndexScroller?.setmTouchIndexSimple(section.name.toString())
                fragment.adapter.source = section.name
            }
        }
    }

}
