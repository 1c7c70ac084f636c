package welderex.hub

import android.app.Activity

/**
 * Run by a purchase dialog once a purchase made in it succeeded: the screen that opened the
 * dialog is rebuilt so its lessons are shown with the new access.
 */
class LimitTipsListener(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        if (!activity.isFinishing) activity.recreate()
    }
}
