/*
 * Queue task that hands a received stream to the connection's listener once; on IOException it
 * logs the failure with the connection name and closes the stream with PROTOCOL_ERROR, ignoring
 * close errors.
 */
package welderex.hub

import java.io.IOException

class ListenerNotifyTask(
        name: String,
        private val listenerHolder: FrameConnection,
        private val stream: FrameStream
) : QueueTask(name, true) {
    override fun runOnce(): Long {
        try {
            listenerHolder.listener.onStreamReceived(stream)
        } catch (e: IOException) {
            PlatformLog.instance.log("Http2Connection.Listener failure for ${listenerHolder.connectionName}", 4, e)
            try {
                stream.close(StreamErrorCode.PROTOCOL_ERROR, e)
            } catch (ignored: IOException) {
            }
        }
        return -1L
    }
}
