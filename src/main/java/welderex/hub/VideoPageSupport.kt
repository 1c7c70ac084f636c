package welderex.hub

import android.app.Activity
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** The module config lookups under the video page's name. */
typealias HomeModuleHelper = ModuleConfigStore

/** Full-screen state of a page's window. */
class ScreenHelper private constructor() {

    /** Leaves full screen: the status and navigation bars show again. */
    fun quitFullScreen(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }

    companion object {
        val instance: ScreenHelper by lazy { ScreenHelper() }
    }
}
