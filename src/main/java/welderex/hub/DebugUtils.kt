/*
 * Offers static helpers for logging, elapsed-time formatting and array wrapping, and also acts as
 * an end condition, met once a buffer's position reaches its length, and as a mapper that casts
 * its input to ByteArray.
 */
package welderex.hub

object DebugUtils : EndCondition, ValueMapper {

    @JvmStatic
    fun log(task: WorkItem, queue: WorkQueue, message: String) {
        WorkRunner.logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task.name)
    }

    // Rounds a duration in nanoseconds to s, ms or µs and right-aligns it in six characters.
    @JvmStatic
    fun formatElapsed(l: Long): String {
        val s = when {
            // Negative values subtract half a unit so truncating division rounds away from zero,
            // e.g. -1_600_000 gives -2 ms.
            l <= -999_500_000L -> "${(l - 500_000_000) / 1_000_000_000} s "
            l <= -999_500L -> "${(l - 500_000) / 1_000_000} ms"
            l <= 0L -> "${(l - 500) / 1_000} \u00b5s"
            l < 999_500L -> "${(l + 500) / 1_000} \u00b5s"
            // Cutoffs at 999_500 move values that would round to 1000 µs up a unit, e.g. 999_600
            // ns gives 1 ms.
            l < 999_500_000L -> "${(l + 500_000) / 1_000_000} ms"
            else -> "${(l + 500_000_000) / 1_000_000_000} s "
        }
        return String.format("%6s", s)
    }

    @JvmStatic
    fun <T> wrapArray(array: Array<T>): ArrayWrapper<T> = ArrayWrapper(array)

    override fun isReached(buffer: ReadBuffer): Boolean = buffer.position >= buffer.length()

    override fun apply(o: Any?): Any? = o as ByteArray
}
