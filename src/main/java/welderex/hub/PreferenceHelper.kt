package welderex.hub

import android.content.Context
import com.welderex.framework.base.AppBaseApplication

/** String values kept in the app's named preference files ("" when a key has no value). */
object PreferenceHelper {

    private fun prefs(name: String) = AppBaseApplication.appContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun put(name: String, key: String, value: String?) {
        prefs(name).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getValue(name: String, key: String): String = prefs(name).getString(key, null) ?: ""
}
