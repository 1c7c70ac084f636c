/*
 * Read-only pair of comparable bounds, `start` and `endInclusive`, for range-like types to
 * implement.
 */
package welderex.hub

interface ComparableRange2<T : Comparable<T>> {
    val start: T
    val endInclusive: T
}
