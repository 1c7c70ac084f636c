package welderex.hub

import android.content.Context
import android.content.res.Configuration
import com.welderex.framework.base.AppBaseApplication

/**
 * Screen facts. Callers pass a context or the application holder; anything that is not a context
 * reads the application's configuration.
 */
object DeviceUtils {

    private fun contextOf(source: Any?): Context = source as? Context ?: AppBaseApplication.application

    /** A pad: the smallest screen width is at least 600dp. */
    fun isPad(source: Any?): Boolean =
        contextOf(source).resources.configuration.smallestScreenWidthDp >= 600

    fun isTablet(source: Any?): Boolean = isPad(source)

    fun isPadDevice(source: Any?): Boolean = isPad(source)

    fun isLandscape(source: Any?): Boolean =
        contextOf(source).resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Whether the system shows a navigation bar (the platform's config_showNavigationBar). */
    fun hasNavigationBar(source: Any?): Boolean {
        val resources = contextOf(source).resources
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return id > 0 && resources.getBoolean(id)
    }
}
