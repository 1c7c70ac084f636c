/*
 * Iterates an integer progression from first toward end by step, and stops once end itself has
 * been returned.
 */
package welderex.hub

class IntProgressionIterator(first: Int, val end: Int, val step: Int) : IntIterator() {
    /**
     * A positive step needs first <= end, and any other step needs first >= end. For example,
     * first=5, end=1, step=1 yields no elements.
     */
    var hasMore = if (step > 0) first <= end else first >= end
    var next = if (hasMore) first else end

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val value = next
        // Reaching end finishes iteration: first=1, end=5, step=2 yields 1, 3, 5. A later call, or
        // any call on an empty progression (where next was set to end), throws.
        if (value == end) {
            if (!hasMore) throw kotlin.NoSuchElementException()
            hasMore = false
        } else next += step
        return value
    }
}
