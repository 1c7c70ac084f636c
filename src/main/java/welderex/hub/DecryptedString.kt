package welderex.hub

import kotlin.reflect.KProperty

/**
 * A text setting the framework keeps under a coded key ("00681", "00682_<uid>" …), read as it is
 * stored; [defaultValue] when it was never written.
 */
class DecryptedString(private val key: String, private val defaultValue: String) {

    private val preference = PreferenceDelegate(key, defaultValue)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String =
        preference.getValue(thisRef, property)
}
