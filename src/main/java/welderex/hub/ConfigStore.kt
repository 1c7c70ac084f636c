package welderex.hub

/** Writes one value of the app's key-value store (queue, store name, key), as EventTracker does. */
object ConfigStore {

    @JvmStatic
    fun save(queue: String, name: String, key: String, value: String?) {
        EventTracker.writeValue(queue, name, key, value)
    }
}
