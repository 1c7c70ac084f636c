package welderex.hub

import java.io.File

/**
 * The last count of this process' open file descriptors (entries of /proc/self/fd), with the
 * lock, call counter and time ResourceLimitPolicy uses to decide when to count again.
 */
object FileCountCache {
    @JvmField
    val lock = Any()

    @JvmField
    val dir = File("/proc/self/fd")

    @JvmField
    var count = 30

    @JvmField
    var time = 0L

    @JvmField
    var cached = true
}
