/*
 * Reads and writes single text values in table_key_value_info, keyed by uid (passed as queue),
 * domain and key. The two-argument helpers fix the uid to the shared "0", and the one-key helpers
 * also fix the domain to APP_DOMAIN. An instance works as a property delegate, but it forwards to
 * PreferenceDelegate rather than to this table.
 */
package welderex.hub

import kotlin.reflect.KProperty

/**
 * The app's key/value store (table_key_value_info: one value per uid, domain and key) and a
 * property delegate over it, reading and writing [key] in the app's own domain.
 */
class EventTracker<T>(key: String, defaultValue: T) {

    private val preference = PreferenceDelegate(key, defaultValue)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = preference.getValue(thisRef, property)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = preference.setValue(thisRef, property, value)

    companion object {
        /** The app's own domain; queue "0" is the store shared by every user. */
        private const val APP_DOMAIN = "wys_ehhe_8012"
        private const val SHARED_QUEUE = "0"

        @JvmStatic
        fun readValue(queue: String, name: String, key: String): String? {
            // Reads open the database with true and writes with false. A null database makes a
            // read return null and a write do nothing.
            val db = DatabaseProvider.getDatabase(true) ?: return null
            db.rawQuery(
                "SELECT value FROM table_key_value_info WHERE uid=? AND domain=? AND key=?",
                arrayOf(queue, name, key)
            ).use { cursor ->
                return if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }

        @JvmStatic
        fun writeValue(queue: String, name: String, key: String, value: String?) {
            // The arguments follow the column list, key before domain. A null value is stored as
            // "", so a later read gives "" rather than null.
            DatabaseProvider.getDatabase(false)?.execSQL(
                "INSERT OR REPLACE INTO table_key_value_info(uid,key,domain,value) VALUES(?,?,?,?)",
                arrayOf(queue, key, name, value ?: "")
            )
        }

        // record and the four-argument onEvent only pass their arguments on to writeValue, uid
        // included.
        @JvmStatic
        fun record(queue: String, name: String, key: String, value: String?) = writeValue(queue, name, key, value)

        @JvmStatic
        fun onEvent(queue: String, name: String, key: String, value: String?) = writeValue(queue, name, key, value)

        // For example, getValue("d", "k") runs the select with uid "0", domain "d" and key "k".
        fun getValue(name: String, key: String): String? = readValue(SHARED_QUEUE, name, key)

        fun readString(name: String, key: String): String? = getValue(name, key)

        fun putValue(name: String, key: String, value: String?) = writeValue(SHARED_QUEUE, name, key, value)

        fun putString(name: String, key: String, value: String?) = putValue(name, key, value)

        fun saveValue(name: String, key: String, value: String?) = putValue(name, key, value)

        fun put(name: String, key: String, value: String?) = putValue(name, key, value)

        fun track(name: String, key: String, value: String?) = putValue(name, key, value)

        /** Stores [value] (as text) under [key] in the app's domain. */
        fun put(key: String, value: Any?) = putValue(APP_DOMAIN, key, value?.toString())

        // track, trackEvent, the two-argument onEvent and saveChecksum all reduce to put(key,
        // value). For example, put("k", 5) stores "5" under APP_DOMAIN with uid "0".
        fun track(key: String, value: Any?) = put(key, value)

        fun trackEvent(key: String, value: Any?) = put(key, value)

        fun onEvent(key: String, value: Any?) = put(key, value)

        fun saveChecksum(key: String, value: Any?) = put(key, value)
    }
}
