/*
 * Adapts a TimeoutWatchdog to a Socket. When the watchdog fires, it builds a
 * SocketTimeoutException with the message "timeout", chaining any cause, and closes the socket.
 * Exceptions thrown while closing are logged as warnings rather than thrown.
 */
package welderex.hub

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/**
 * Watchdog that reports a timeout as a [java.net.SocketTimeoutException]
 * and closes the underlying socket when a timeout occurs.
 */
class SocketTimeoutWatchdog(
    val socket: Socket,
) : TimeoutWatchdog() {

    override fun newTimeoutException(cause: IOException?): IOException {
        val exception = SocketTimeoutException("timeout")
        if (cause != null) {
            exception.initCause(cause)
        }
        return exception
    }

    override fun closeTimedOutSocket() {
        try {
            socket.close()
        } catch (e: Exception) {
            OkioLogHolder.LOGGER.log(
                Level.WARNING,
                "Failed to close timed out socket $socket",
                e
            )
        } catch (e: AssertionError) {
            // An AssertionError is logged only when SocketErrorUtils deems it ignorable; any other
            // AssertionError is rethrown.
            if (SocketErrorUtils.isIgnorable(e)) {
                OkioLogHolder.LOGGER.log(
                    Level.WARNING,
                    "Failed to close timed out socket $socket",
                    e
                )
            } else {
                throw e
            }
        }
    }
}
