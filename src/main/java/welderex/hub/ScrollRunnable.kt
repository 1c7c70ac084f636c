package welderex.hub

import android.view.View
import cn.telleto.android.digitize.databinding.FragmentExamSelectionsBinding

/** Scrolls the choice page's scroller down ([direction] 1) or back up to the question. */
class ScrollRunnable(private val binding: FragmentExamSelectionsBinding, private val direction: Int) : Runnable {
    override fun run() {
        binding.svExamScroller.fullScroll(if (direction == 1) View.FOCUS_DOWN else View.FOCUS_UP)
    }
}
