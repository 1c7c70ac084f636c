@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.hub

import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Settings

/**
 * Hands the settings held in [dataRef] to the listener of [owner].
 */
class ScheduledJob(
    key: String,
    private val owner: Http2Connection,
    private val dataRef: BookEntityHolder<*>
) : Task(key, true) {

    override fun runOnce(): Long {
        // dataRef must hold Settings here, or the cast throws.
        owner.listener.onSettings(owner, dataRef.value as Settings)
        return -1L
    }
}
