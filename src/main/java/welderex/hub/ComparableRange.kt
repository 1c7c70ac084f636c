package welderex.hub

import kotlin.ranges.ClosedRange as ComparableRange2

@SinceKotlin("1.1")
interface ComparableRange<T : Comparable<T>> : ComparableRange2<T> {
    /**
     * Lets implementations define the ordering test between two values.
     */
    fun lessThanOrEqual(first: T, second: T): Boolean

    override fun contains(value: T): Boolean

    override fun isEmpty(): Boolean
}
