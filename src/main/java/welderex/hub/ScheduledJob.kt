@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.hub

import okhttp3.internal.concurrent.Task as QueueTask
import okhttp3.internal.http2.Http2Connection as PeerConnection
import okhttp3.internal.http2.Settings as PeerSettings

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
