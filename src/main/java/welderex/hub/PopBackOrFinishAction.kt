package welderex.hub

import android.app.Activity
import android.content.Context

import androidx.navigation.NavHostController

/**
 * Pops the navigation back stack and finishes the hosting Activity only when nothing could be
 * popped; a null controller or a non-Activity context does nothing.
 */
class PopBackOrFinishAction(
    private val controller: NavHostController?,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        if (controller?.popBackStack() == false) {
            (context as? Activity)?.finish()
        }
    }
}
