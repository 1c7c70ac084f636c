/*
 * Runs once on OkHttp's task queue to drop a pushed HTTP/2 stream: it skips the stream's bytes,
 * resets it with CANCEL and removes its id from pending push streams.
 */
package welderex.hub

import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.ErrorCode
import okio.BufferedSource

import java.io.IOException

class DiscardStreamTask(
    name: String,
    val connection: StreamConnection,
    val streamId: Int,
    val source: BufferedSource,
    val byteCount: Int,
    inFinished: Boolean
) : Task(name, true) {
    override fun runOnce(): Long {
        try {
            source.skip(byteCount.toLong())
            connection.writer.resetStream(streamId, ErrorCode.CANCEL)
            synchronized(connection) {
                connection.pendingPushStreams.remove(streamId)
            }
        } catch (ignored: IOException) {
        }
        // Returning -1 means the task is not rescheduled.
        return -1L
    }
}
