/*
 * Animator listener that makes a view visible as a show animation starts and removes it from
 * layout when a hide animation ends.
 */
package welderex.hub

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

class VisibilityAnimatorListener(
    private val show: Boolean,
) : ViewPropertyAnimatorListener {

    override fun onAnimationStart(view: View) {
        if (show) {
            view.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(view: View) {
        if (!show) {
            view.visibility = View.GONE
        }
    }

    /**
     * A cancelled animation leaves visibility unchanged.
     */
    override fun onAnimationCancel(view: View) {
    }
}
