package welderex.hub

import com.welderex.framework.ui.fragment.AppInputPanelFragment

/** Shows the input panel when run (posted to the panel layout); [animate] 1 asks for animation. */
class ShowPanelRunnable(private val fragment: AppInputPanelFragment, private val animate: Int) : Runnable {
    override fun run() {
        fragment.showPanel(true, animate == 1)
    }
}
