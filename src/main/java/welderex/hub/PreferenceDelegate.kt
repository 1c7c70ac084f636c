package welderex.hub

import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class PreferenceDelegate<T> constructor(val key: String, private val defaultValue: T) {

    private val storeName = "wys_ehhe_8012"

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val value = EventTracker.readValue(
            queue = "0",
            name = storeName,
            key = key
        )

        // A missing or empty stored value returns defaultValue.
        return if (value.isNullOrEmpty()) {
            defaultValue
        } else {
            // The parse is chosen by the runtime type of defaultValue, so a null default reaches
            // the else branch and throws. A value that fails to parse gives null, not the default.
            when (defaultValue) {
                is Long -> value.toLongOrNull()
                is String -> value
                is Int -> value.toIntOrNull()
                is Boolean -> value.toBoolean()
                is Float -> value.toFloatOrNull()
                // a set is stored as its text, "[2, 7]"; a set of numbers reads back as numbers
                is Set<*> -> value.removePrefix("[").removeSuffix("]").split(",").map { it.trim() }.filter { it.isNotEmpty() }
                    .let { items -> if (defaultValue.firstOrNull() is Int) items.mapNotNull { it.toIntOrNull() }.toSet() else items.toSet() }
                else -> throw IllegalArgumentException("DBPreferenceApi can't support this type $key!")
            }
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // null is stored as an empty string, which later reads back as the default.
        val stringValue = value?.toString() ?: ""
        EventTracker.writeValue(
            queue = "0", name = storeName, key = key, value = stringValue
        )
    }

    // 不经委托直接写入一个键值
    object PreferenceWriter {
        @JvmStatic
        fun writeValue(key: String, value: String?) {
            // This writes into the same store as the delegate, so the delegate reads the value
            // back under the same key.
            val stringValue = value ?: ""
            EventTracker.writeValue(
                queue = "0", name = "wys_ehhe_8012", key = key, value = stringValue
            )
        }
    }
}

/** The same preference delegate under the name the pad word pages use. */
typealias PreferenceStore<T> = PreferenceDelegate<T>

/** The same preference delegate under the name the unit pages use. */
typealias PropertyDelegate<T> = PreferenceDelegate<T>
