package welderex.hub

import com.welderex.framework.api.AppContextHolder
import kotlin.reflect.KProperty

/**
 * A setting kept in the app's preferences under [key], read as the type of [defaultValue]
 * (String, Int, Long, Boolean); a missing or unreadable value gives the default.
 */
@Suppress("UNCHECKED_CAST")
class EncryptedString<T>(private val key: String, private val defaultValue: T) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val value = try {
            AppContextHolder.prefs.getString(PREFIX + key, null)
        } catch (e: Exception) {
            null
        }
        if (value.isNullOrEmpty()) return defaultValue
        return (when (defaultValue) {
            is Int -> value.toIntOrNull()
            is Long -> value.toLongOrNull()
            is Boolean -> value.toBoolean()
            else -> value
        } ?: defaultValue) as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = store(key, value)

    companion object {
        private const val PREFIX = "setting_"

        fun store(key: String, value: Any?) {
            AppContextHolder.prefs.edit().putString(PREFIX + key, value?.toString() ?: "").apply()
        }
    }
}
