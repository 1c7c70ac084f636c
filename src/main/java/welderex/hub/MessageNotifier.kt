package welderex.hub

import android.app.Activity

import com.welderex.framework.api.WelderexAppUiApi

/** Tells the user a server message on [Activity] pages (as a toast). */
object MessageNotifier {
    fun show(activity: Activity, message: String) {
        if (!activity.isFinishing) WelderexAppUiApi.showToast(message)
    }
}
