package welderex.hub

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.welderex.lib.lesson.pojo.LessonConfig
import com.welderex.log.api.WelderexLogApi

/**
 * Opens a lesson module (its unit list). The config is the one the lesson auth checks read
 * ([LessonConfigHolder.lessonConfig]); [moduleListener] hears which module was opened.
 */
object ModuleLauncher {
    var callback: (() -> Unit)? = null
    var moduleListener: ((String?) -> Unit)? = null
    var grant: String? = null

    var lessonConfig: LessonConfig?
        get() = LessonConfigHolder.lessonConfig
        set(value) {
            LessonConfigHolder.lessonConfig = value
        }

    fun launch(dtype: String?, activity: Activity, realGrant: String?) {
        WelderexLogApi.nLog("ModuleLauncher launch() dtype=$dtype grant=$realGrant")
        val host = activity as? FragmentActivity ?: return
        LessonConfigHolder.openLessonUnitList(dtype, host, realGrant)
        moduleListener?.invoke(dtype)
        callback?.invoke()
    }
}
