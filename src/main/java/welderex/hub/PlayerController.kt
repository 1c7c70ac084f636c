package welderex.hub

/**
 * Owner of a player's listeners: EventRouter logs a player error under [tag] and tells every
 * listener in [listeners] that playback failed.
 */
open class PlayerController {
    /** The listeners told of player events; null means errors are only logged. */
    @JvmField
    var listeners: ArrayList<PlayerListener>? = ArrayList()

    /** Log tag of the player. */
    val tag: String get() = javaClass.simpleName
}
