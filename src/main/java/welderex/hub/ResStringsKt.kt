package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication

/** A string resource of the app, read through the application. */
fun BaseApplication.Companion.getResString(resId: Int): String = getString(resId)
