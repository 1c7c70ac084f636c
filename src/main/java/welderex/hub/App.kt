package welderex.hub

import android.app.Activity
import android.content.Context
import com.welderex.framework.base.AppBaseApplication

/** The running app: the application object and the activity on top. */
object App {
    /** The application ([context] may be any of its contexts). */
    fun getInstance(context: Context?): AppBaseApplication = AppBaseApplication.currentApp

    /** The activity currently shown, null when none is. */
    val currentActivity: Activity? get() = AppBaseApplication.currentApp.currentActivity
}
