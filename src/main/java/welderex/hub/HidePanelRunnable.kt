package welderex.hub

import com.welderex.framework.ui.fragment.AppInputPanelFragment

/** Hides the input panel when run (posted to the panel layout); [animate] 1 asks for animation. */
class HidePanelRunnable(private val fragment: AppInputPanelFragment, private val animate: Int) : Runnable {
    override fun run() {
        fragment.showPanel(false, animate == 1)
    }
}
