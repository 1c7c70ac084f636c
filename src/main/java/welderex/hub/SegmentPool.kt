package welderex.hub

import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.JvmStatic

object SegmentPool {
    /** The maximum number of bytes to pool per stripe. */
    const val MAX_SIZE = 64 * 1024 // 64 KiB.

    /** Marker segment that shows a stripe is currently in use. */
    @JvmField
    val EMPTY = BufferSegment(ByteArray(0), 0, 0, shared = false, owner = false)

    /**
     * Largest power of two not above 2 × CPUs − 1, so stripeCount − 1 works as a bit mask; 4 CPUs
     * give 7, hence 4 stripes.
     */
    val stripeCount =
        java.lang.Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    val stripes: Array<AtomicReference<BufferSegment?>> = Array(stripeCount) {
        AtomicReference()
    }

    @JvmStatic
    fun recycle(segment: BufferSegment) {
        // Only segments detached from any list may be pooled.
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.

        // Threads whose ids share the same low bits share a stripe.
        val stripeIndex = (Thread.currentThread().id and (stripeCount - 1).toLong()).toInt()

        val stripe = stripes[stripeIndex]
        val oldHead = stripe.get()
        if (oldHead === EMPTY) return // The stripe is in use.

        val limit = if (oldHead != null) oldHead.limit else 0
        // At 8192 bytes per segment a stripe holds at most 8 segments, 65536 bytes.
        if (limit >= MAX_SIZE) return  // Pool is full.

        segment.next = oldHead
        segment.pos = 0
        // The head's limit holds the number of bytes pooled in this stripe.
        segment.limit = limit + 8192

        // A lost race drops the segment instead of retrying.
        if (!stripe.compareAndSet(oldHead, segment)) {
            segment.next = null // Don't keep a link into the pool if we lost the CAS.
        }
    }

    /**
     * Removes a buffer segment from the pool of available buffer segments. If none are available then
     * a fresh segment is allocated.
     */
    @JvmStatic
    fun take(): BufferSegment {
        val stripeIndex = (Thread.currentThread().id and (stripeCount - 1).toLong()).toInt()

        val stripe = stripes[stripeIndex]
        // Swapping in EMPTY locks the stripe; a concurrent take allocates and a concurrent recycle
        // skips meanwhile.
        val result = stripe.getAndSet(EMPTY)
        if (result === EMPTY) return BufferSegment() // The stripe is in use.
        if (result == null) {
            stripe.set(null) // The stripe was empty; release it.
            return BufferSegment()
        }
        stripe.set(result.next)
        result.next = null
        // The pooled byte count is cleared so the caller gets an empty segment.
        result.limit = 0
        return result
    }
}
