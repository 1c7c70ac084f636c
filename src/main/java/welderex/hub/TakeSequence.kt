/*
 * Limits a sequence to its first count values and handles further drop and take without stacking
 * wrappers: take narrows the limit, and drop makes a sub-range of the same source. The file-level
 * suppression lets it implement the standard library's internal DropTakeSequence and use
 * SubSequence. The iterator counts down the remaining allowance and stops at zero or when the
 * source runs out.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.hub

import kotlin.sequences.DropTakeSequence
import kotlin.sequences.SubSequence

/**
 * A sequence that returns at most [count] values from the underlying [sequence].
 */
class TakeSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, DropTakeSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * Dropping at least count values leaves nothing. For example, with count 5, drop(2) yields
     * source items 2 to 4.
     */
    override fun drop(from: Int): Sequence<T> =
        if (from >= count) EmptyItemCollection else SubSequence(sequence, from, count)

    /**
     * A limit equal to or larger than count returns this sequence unchanged. For example, with
     * count 3, take(10) returns this and take(2) returns a new limit of 2.
     */
    override fun take(from: Int): Sequence<T> =
        if (from >= count) this else TakeSequence(sequence, from)

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var left = count
        val iterator = sequence.iterator()

        override fun hasNext(): Boolean {
            return left > 0 && iterator.hasNext()
        }

        override fun next(): T {
            // Once the allowance is spent, next throws even if the source has more values.
            if (left == 0)
                throw NoSuchElementException()
            left--
            return iterator.next()
        }
    }
}
