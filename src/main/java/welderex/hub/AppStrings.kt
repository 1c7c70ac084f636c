package welderex.hub

import com.welderex.framework.base.AppBaseApplication

/** A string resource of the app ([app] names the application holder the caller has at hand). */
object AppStrings {
    fun getString(app: Any?, resId: Int): String = AppBaseApplication.appContext.getString(resId)
}
