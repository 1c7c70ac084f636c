package welderex.hub

/** Flags and values the app keeps under a key (in the app's key-value table). */
class KeyValueStore private constructor() {
    private val domain = "wys_ehhe_8012"

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val value = EventTracker.getValue(domain, key)
        return if (value.isNullOrEmpty()) defaultValue else value.toBoolean()
    }

    fun putBoolean(key: String, value: Boolean) = EventTracker.putValue(domain, key, value.toString())

    companion object {
        val instance: KeyValueStore by lazy { KeyValueStore() }
    }
}
