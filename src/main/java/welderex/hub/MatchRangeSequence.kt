/*
 * Lazily yields the ranges of input that lie between successive matches, which getNextMatch
 * reports as (index, length), starting at start clamped into the input; a positive limit caps the
 * number of ranges, and the last range always runs to the input's end.
 */
package welderex.hub

internal class MatchRangeSequence(
    private val input: CharSequence,
    private val start: Int,
    private val limit: Int,
    private val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: IntRange? = null
        var counter = 0
        var nextSearchIndex: Int = start.coerceIn(0, input.length)
        var nextStartIndex = nextSearchIndex

        private fun calculateNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // The counter rises on each computed range. With limit 2 on a,b split at the
                // comma, the first call yields 0..0 and the second returns the tail 2..2 without
                // searching.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = nextStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = getNextMatch(input, nextSearchIndex)
                    if (match == null) {
                        nextItem = nextStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        nextItem = nextStartIndex until index
                        nextStartIndex = index + length
                        // After an empty match the search steps one further, so the same position
                        // is not matched again forever.
                        nextSearchIndex = nextStartIndex + if (length == 0) 1 else 0
                    }
                }
                nextState = 1
            }
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            nextItem = null
            nextState = -1
            return result
        }
    }
}
