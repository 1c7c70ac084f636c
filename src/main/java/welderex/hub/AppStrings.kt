package welderex.hub

import com.welderex.framework.base.AppBaseApplication

/** A string resource of the app. */
object AppStrings {
    fun getString(app: AppBaseApplication.Companion, resId: Int): String = app.appContext.getString(resId)
}
