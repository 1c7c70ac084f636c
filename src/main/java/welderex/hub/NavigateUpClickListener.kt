package welderex.hub

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * The back button of a page inside a navigation graph: goes up one destination; when there is
 * none to go up to, the host activity's back press runs. [kind] is the caller's number for the
 * screen and does not change the action.
 */
class NavigateUpClickListener(
    private val fragment: Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!NavHostFragment.findNavController(fragment).navigateUp()) {
            fragment.activity?.onBackPressed()
        }
    }
}
