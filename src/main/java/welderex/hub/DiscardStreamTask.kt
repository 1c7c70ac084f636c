package welderex.hub

import okhttp3.internal.concurrent.Task as QueueTask
import okhttp3.internal.http2.ErrorCode as StreamErrorCode
import okio.BufferedSource as ByteSource

import java.io.IOException

class DiscardStreamTask(
    name: String,
    val connection: StreamConnection,
    val streamId: Int,
    val source: ByteSource,
    val byteCount: Int,
    inFinished: Boolean
) : QueueTask(name, true) {
    /**
     * Skips the unread bytes, then cancels the stream and removes it from the pending set. An
     * IOException is ignored, and -1 is returned in every case.
     */
    override fun runOnce(): Long {
        try {
            source.skip(byteCount.toLong())
            connection.writer.resetStream(streamId, StreamErrorCode.CANCEL)
            // Access to pendingPushStreams is guarded by the connection lock.
            synchronized(connection) {
                connection.pendingPushStreams.remove(streamId)
            }
        } catch (ignored: IOException) {
        }
        return -1L
    }
}
