package welderex.hub

import android.view.View
import com.welderex.framework.api.WelderexAppEnvApi

/** Swallows long presses (a web page's text selection and context menu stay off). */
class LongClickBlocker : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}

/** The app's version as the "about" page shows it. */
object AppVersionInfo {
    /** versionName of the installed package. */
    fun version(): String = WelderexAppEnvApi.getVersion()
}
