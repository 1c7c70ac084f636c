/*
 * Extends ClosedRange with a lessThanOrEqual comparison, and requires implementers to define
 * contains and isEmpty themselves.
 */
package welderex.hub

import kotlin.ranges.ClosedRange

@SinceKotlin("1.1")
interface ComparableRange<T : Comparable<T>> : ClosedRange<T> {
    fun lessThanOrEqual(first: T, second: T): Boolean

    override fun contains(value: T): Boolean

    override fun isEmpty(): Boolean
}
