package welderex.hub

import android.app.Activity

/** Closes pages of the app's page stack. */
class ActivityStackManager private constructor() {

    /** Finishes [activity] (nothing for null or a page already finishing). */
    fun finishActivity(activity: Activity?) {
        if (activity != null && !activity.isFinishing) activity.finish()
    }

    companion object {
        val instance: ActivityStackManager by lazy { ActivityStackManager() }
    }
}
