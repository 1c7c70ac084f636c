package welderex.hub

import okhttp3.internal.http2.ErrorCode

/**
 * An HTTP/2 connection as DiscardStreamTask uses it: a frame [writer] and the ids of pushed
 * streams still pending (guarded by the connection's lock).
 */
abstract class StreamConnection {
    abstract val writer: Writer

    val pendingPushStreams: MutableSet<Int> = mutableSetOf()

    interface Writer {
        fun resetStream(streamId: Int, errorCode: ErrorCode)
    }
}
