/*
 * Delegated property backed by the EventTracker store under one fixed database name and a
 * per-property key; values travel as strings, written with toString() and parsed on read by the
 * runtime type of the default value.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty

class DbPreference<T>(private val key: String, private val defaultValue: T) {

    private val dbName: String = "wys_ehhe_8012"

    operator fun getValue(
        thisRef: Any?, property: KProperty<*>
    ): T {
        val value = EventTracker.getValue(dbName, key)
        WelderexLogApi.info(
            "DBPreferenceApi", "getDBPreferences:$key value=$value"
        )
        if (!value.isNullOrEmpty()) {
            // Non-empty stored text is parsed by the default's type, e.g. default 10 and stored
            // "25" gives 25; other default types throw.
            return when (defaultValue) {
                is Int -> value.toIntOrNull() as T
                is String -> value as T
                is Boolean -> value.toBoolean() as T
                is Float -> value.toFloatOrNull() as T
                is Long -> value.toLongOrNull() as T
                else -> throw IllegalArgumentException("DBPreferenceApi can't support this type $key!")
            }
        }

        return defaultValue
    }

    operator fun setValue(
        thisRef: Any?, property: KProperty<*>, value: T
    ) {
        WelderexLogApi.info("DBPreferenceApi", "putDBPreferences:$key value=$value")
        // Null is stored as an empty string, which getValue treats as unset and answers with the
        // default.
        val valueString = value?.toString() ?: ""

        EventTracker.putValue(dbName, key, valueString)
    }

    companion object {
        /** Stores [value] under [key], where the delegates of the same key read it. */
        fun put(key: String, value: Any?) {
            EventTracker.putValue("wys_ehhe_8012", key, value?.toString() ?: "")
        }
    }
}

/** The same stored setting under the name the OCR word list reads it by. */
typealias StoredValue<T> = DbPreference<T>
