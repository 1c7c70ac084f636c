package welderex.hub

/** The calling thread's queue of pending tasks ([ResetDequeRunnable] starts it empty). */
object ThreadTaskQueue {
    @JvmField
    val current = ThreadLocal<java.util.ArrayDeque<Runnable>>()
}
