/*
 * A queued task that removes key from its owner's pendingPushStreams while holding the owner's
 * lock.
 */
package welderex.hub

class SessionErrorTask(s: String, private val owner: MultiplexedConnection, private val key: Int, private val errorCode: StreamErrorCode) : QueuedTask(s, true) {

    override fun runOnce(): Long {
        synchronized(owner) { owner.pendingPushStreams.remove(key) }
        return -1L
    }

}
