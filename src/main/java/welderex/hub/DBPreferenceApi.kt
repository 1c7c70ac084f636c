package welderex.hub

/**
 * The settings store [name] of the preference database: [getValue] reads the text kept under a
 * key, [defaultValue] when none (or an empty one) is kept.
 */
class DBPreferenceApi(private val name: String, private val defaultValue: String) {
    fun getValue(key: String): String =
        EventTracker.getValue(name, key).takeUnless { it.isNullOrEmpty() } ?: defaultValue

    fun putValue(key: String, value: String?) = EventTracker.putValue(name, key, value)
}
