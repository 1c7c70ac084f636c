package welderex.hub

import kotlin.reflect.KProperty

/**
 * [PreferenceDelegate] under the name most callers use, with the Java forms getValue(property) /
 * setValue(property, value).
 */
class PreferenceSetting<T>(val key: String, defaultValue: T) {

    private val preference = PreferenceDelegate(key, defaultValue)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = preference.getValue(thisRef, property)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = preference.setValue(thisRef, property, value)

    fun getValue(property: KProperty<*>): T = getValue(null, property)

    fun setValue(property: KProperty<*>, value: T) = setValue(null, property, value)
}

/** The same preference under the name other callers use. */
typealias PrefValue<T> = PreferenceSetting<T>

/** The same preference under the name the detail view model uses. */
typealias AppPreference<T> = PreferenceSetting<T>

/** The same preference under the name the pad home's server sync uses for its skip flag. */
typealias FlagDelegate<T> = PreferenceSetting<T>
