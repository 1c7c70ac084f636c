package welderex.hub

/**
 * Hands the settings held in [dataRef] to the listener of [owner].
 */
class ScheduledJob(
    key: String,
    private val owner: PeerConnection,
    private val dataRef: BookEntityHolder<*>
) : QueueTask(key, true) {

    override fun runOnce(): Long {
        // dataRef must hold PeerSettings here, or the cast throws.
        owner.listener.onSettings(owner, dataRef.value as PeerSettings)
        return -1L
    }
}
