package welderex.hub

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The close (X) button of a page: closes the target's screen (an activity, or a fragment's
 * activity) without stepping back through it. [kind] is the caller's number for the screen.
 */
class CloseClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (target) {
            is Fragment -> target.activity?.finish()
            is Activity -> target.finish()
        }
    }
}
