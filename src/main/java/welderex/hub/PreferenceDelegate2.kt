package welderex.hub

import kotlin.reflect.KProperty

/**
 * [PreferenceDelegate] under the name most callers use, with the Java forms getValue(property) /
 * setValue(property, value) and set values (stored as `[a,b]` text).
 */
@Suppress("UNCHECKED_CAST")
class PreferenceDelegate2<T>(val key: String, private val defaultValue: T) {

    private val textPreference = PreferenceDelegate(key, "")

    private val preference = PreferenceDelegate(key, defaultValue)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (defaultValue !is Set<*>) return preference.getValue(thisRef, property)
        val text = textPreference.getValue(thisRef, property)
        if (text.isEmpty()) return defaultValue
        val items = text.removePrefix("[").removeSuffix("]").split(",").filter { it.isNotEmpty() }
        // A set of numbers reads back as numbers, any other set as texts.
        val numbers = defaultValue.firstOrNull() is Int
        return (if (numbers) items.mapNotNull { it.toIntOrNull() }.toSet() else items.toSet()) as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (value is Set<*>) textPreference.setValue(thisRef, property, value.joinToString(",", "[", "]"))
        else preference.setValue(thisRef, property, value)
    }

    fun getValue(property: KProperty<*>): T = getValue(null, property)

    fun setValue(property: KProperty<*>, value: T) = setValue(null, property, value)
}

/** The same preference under the name other callers use. */
typealias PrefValue<T> = PreferenceDelegate2<T>

/** The same preference under the name the detail view model uses. */
typealias AppPreference<T> = PreferenceDelegate2<T>

/** The same preference under the name the pad home's server sync uses for its skip flag. */
typealias FlagDelegate<T> = PreferenceDelegate2<T>
