package welderex.hub

/**
 * Settings the server hands the app, kept in the shared key/value store (uid "0", domain
 * "remote_config") by their numeric key. A setting never received reads as 0.
 */
object RemoteConfig {
    private const val SHARED_QUEUE = "0"
    private const val DOMAIN = "remote_config"

    fun getInt(key: Int): Int =
        EventTracker.readValue(SHARED_QUEUE, DOMAIN, key.toString())?.toIntOrNull() ?: 0

    fun putInt(key: Int, value: Int) =
        EventTracker.writeValue(SHARED_QUEUE, DOMAIN, key.toString(), value.toString())
}
