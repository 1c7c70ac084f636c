package welderex.hub

import okio.AsyncTimeout

/**
 * An okio [AsyncTimeout] whose timeout closes a socket: [timedOut] calls [closeTimedOutSocket].
 */
abstract class TimeoutWatchdog : AsyncTimeout() {
    protected abstract fun closeTimedOutSocket()

    override fun timedOut() {
        closeTimedOutSocket()
    }
}
