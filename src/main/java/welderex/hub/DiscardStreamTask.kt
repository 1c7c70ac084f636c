package welderex.hub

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
    override fun execute(): Long {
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
