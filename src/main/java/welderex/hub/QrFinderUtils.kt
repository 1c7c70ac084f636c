/*
 * findPatternGroups looks for two guard patterns in a BitMatrix, one after the other, using
 * scanPatternBounds for each. scanPatternBounds steps down the rows calling findGuardPattern until
 * a row matches. It then climbs back to the topmost matching row and follows the pattern down to
 * its last row. findGuardPattern counts alternating run widths into one window array, which
 * scanPatternBounds allocates once and reuses for every row; calculatePatternError scores those
 * widths. The second scan starts where the first pattern's top edge ends, so the two scans must
 * run in this order. The other members are standalone list, binary-search and range-check helpers.
 */
package welderex.hub

import com.google.zxing.ResultPoint
import com.google.zxing.common.BitMatrix
import kotlin.ranges.IntRange

import java.util.Collections
import kotlin.math.abs

// Collection helpers and a scanner for start and stop guard patterns in a bit matrix.
object QrFinderUtils {
    /**
     * Slots in the 8-point group for the first pattern's top-start, top-end, bottom-start and
     * bottom-end corners; secondIndices does the same for the second pattern.
     */
    val firstIndices = intArrayOf(0, 4, 1, 5)
    val secondIndices = intArrayOf(6, 2, 7, 3)
    /**
     * Run widths in module units, alternating from a set run; the patterns sum to 17 and 18
     * modules.
     */
    val firstPattern = intArrayOf(8, 1, 1, 1, 1, 1, 1, 3)
    val secondPattern = intArrayOf(7, 1, 1, 3, 1, 1, 1, 2, 1)

    fun <T> arrayListOf(vararg elements: T): java.util.ArrayList<T> =
        if (elements.isEmpty()) java.util.ArrayList<T>() else java.util.ArrayList<T>(ArrayAsCollection(elements, true))

    /**
     * The list must be sorted consistently with comparison, which returns negative when the
     * element sorts before the target. The result is the match index, or -(insertion point + 1): a
     * target falling between indices 1 and 2 ends with low=2 and returns -3.
     */
    fun <T> binarySearchRange(fromIndex: Int, toIndex: Int, list: List<T>, comparison: (T) -> Int): Int {
        checkRangeBounds(list.size, fromIndex, toIndex)

        var low = fromIndex
        var high = toIndex - 1

        while (low <= high) {
            val mid = (low + high).ushr(1)
            val midVal = list[mid]
            val cmp = comparison(midVal)

            if (cmp < 0)
                low = mid + 1
            else if (cmp > 0)
                high = mid - 1
            else
                return mid
        }
        return -(low + 1)
    }

    fun <T> List<T>.binarySearchBy(comparison: (T) -> Int): Int {
        return binarySearchRange(0, this.size, this, comparison)
    }

    /**
     * This has the same contract as binarySearchRange over the whole list, using natural order;
     * with duplicates, any matching index may be returned.
     */
    fun <T : Comparable<T>> List<T>.binarySearch(element: T): Int {
        checkRangeBounds(size, 0, size)
        var low = 0
        var high = lastIndex

        while (low <= high) {
            val mid = (low + high).ushr(1) // safe from overflows
            val midVal = get(mid)
            val cmp = compareValues(midVal, element)

            if (cmp < 0)
                low = mid + 1
            else if (cmp > 0)
                high = mid - 1
            else
                return mid // key found
        }
        return -(low + 1)  // key not found
    }

    @PublishedApi
    @SinceKotlin("1.3")
    internal fun <T> build(builder: MutableList<T>): ListBuilder<T> {
        val listBuilder = builder as ListBuilder<T>
        if (listBuilder.backing != null) {
            throw IllegalStateException()
        }
        listBuilder.checkIsMutable()
        listBuilder.isReadOnly = true
        return listBuilder
    }

    /**
     * Returns at most one group, and an empty list when the matrix has zero height.
     */
    fun findPatternGroups(matrix: BitMatrix): ArrayList<Array<ResultPoint?>> {
        val patterns = ArrayList<Array<ResultPoint?>>()
        val height = matrix.height
        if (height > 0) {
            val width = matrix.width
            val patternList = arrayOfNulls<ResultPoint>(8)
            var finders = scanPatternBounds(matrix, height, width, 0, 0, firstPattern)
            for (i in 0..3) {
                patternList[firstIndices[i]] = finders[i]
            }
            // The second scan starts at the row and x of the first pattern's top-end point, or at
            // 0,0 when the first pattern was not found.
            finders = scanPatternBounds(
                matrix,
                height,
                width,
                patternList[4]?.y?.toInt() ?: 0,
                patternList[4]?.x?.toInt() ?: 0,
                secondPattern,
            )

            for (i in 0..3) {
                patternList[secondIndices[i]] = finders[i]
            }
            // scanPatternBounds fills either all four corners or none, so this keeps the group
            // when at least one pattern was found.
            if (patternList[0] != null || patternList[3] != null) {
                patterns.add(patternList)
            }
        }
        return patterns
    }

    fun findGuardPattern(
        matrix: BitMatrix,
        start: Int,
        row: Int,
        end: Int,
        pattern: IntArray,
        window: IntArray,
    ): IntArray? {
        window.fill(0, 0, window.size)
        var x = start
        var whiteRemaining = 0
        // Moves left over at most three set pixels, never past column 0, so a pattern starting
        // just before start is still caught.
        while (matrix[x, row] && x > 0) {
            val counter0 = whiteRemaining + 1
            if (whiteRemaining >= 3) {
                break
            }
            whiteRemaining = counter0
            x--
        }
        val patternLength: Int = pattern.size
        var patternStart = x
        var counter = 0
        var isWhite = false

        while (x < end) {
            // A pixel of the current colour extends the run. A colour change either opens the next
            // run or, once all pattern.size runs are filled, tests the candidate.
            if (matrix[x, row] != isWhite) {
                window[counter]++
            } else {
                if (counter != patternLength - 1) {
                    counter++
                } else {
                    if (calculatePatternError(window, pattern) < 0.42f) {
                        return intArrayOf(patternStart, x)
                    }
                    // On a miss, drop the first dark/light pair and shift the window left by two.
                    // With 8 runs, window[2..7] moves to [0..5] and slots 6 and 7 are cleared. The
                    // new run then goes into slot 6, so each candidate still starts with a set
                    // run.
                    patternStart += window[0] + window[1]
                    System.arraycopy(window, 2, window, 0, counter - 1)
                    window[counter - 1] = 0
                    window[counter] = 0
                    counter--
                }
                window[counter] = 1
                isWhite = !isWhite
            }
            x++
        }
        // Catches a pattern that ends at end with no closing colour change.
        if (counter == patternLength - 1 && calculatePatternError(window, pattern) < 0.42f) {
            return intArrayOf(patternStart, x - 1)
        }
        return null
    }

    fun scanPatternBounds(
        matrix: BitMatrix,
        height: Int,
        width: Int,
        startRow: Int,
        startX: Int,
        pattern: IntArray,
    ): Array<ResultPoint?> {
        // Corners are ordered top-start, top-end, bottom-start, bottom-end.
        val result: Array<ResultPoint?> = arrayOfNulls(4)
        val window = IntArray(pattern.size)
        var bounds: IntArray? = null
        var found = false
        var y = startRow

        // Step down five rows at a time until the pattern is found
        while (true) {
            if (y < height) {
                bounds = findGuardPattern(matrix, startX, y, width, pattern, window)
                if (bounds != null) {
                    found = true
                    break
                }
                y += 5
            } else {
                break
            }
        }

        if (found) {
            // Walk back up to the first row that still holds the pattern
            while (y > 0) {
                y--
                val before = findGuardPattern(matrix, startX, y, width, pattern, window)
                if (before != null) {
                    bounds = before
                } else {
                    y++
                    break
                }
            }

            result[0] = ResultPoint(bounds!![0].toFloat(), y.toFloat())
            result[1] = ResultPoint(bounds[1].toFloat(), y.toFloat())
        }

        var end = y + 1

        if (found) {
            var bounds = intArrayOf(result[0]!!.x.toInt(), result[1]!!.x.toInt())
            var failedCount = 0

            // Follow the pattern downwards, tolerating up to 25 missed rows
            while (end < height) {
                // The search restarts from the last start x, and a row only counts if both of its
                // edges lie within 5 pixels of the previous ones.
                val middle = findGuardPattern(matrix, bounds[0], end, width, pattern, window)
                if (middle != null && abs(bounds[0] - middle[0]) < 5 && abs(bounds[1] - middle[1]) < 5) {
                    bounds = middle
                    failedCount = 0
                } else {
                    if (failedCount > 25) {
                        break
                    }
                    failedCount++
                }
                end++
            }
            // end sits one past the last scanned row. Removing the trailing misses plus one lands
            // on the last matching row. With a match at row 40 and misses at 41 through 67, the
            // loop breaks with end=67 and failedCount=26, and 67-27 gives 40.
            end -= failedCount + 1

            result[2] = ResultPoint(bounds[0].toFloat(), end.toFloat())
            result[3] = ResultPoint(bounds[1].toFloat(), end.toFloat())
        }

        // A pattern spanning fewer than 10 rows is discarded. When nothing was found, end=y+1, so
        // this always clears the result.
        if (end - y < 10) {
            result.fill(null)
        }
        return result
    }

    /**
     * An empty collection gives the empty range 0..-1.
     */
    fun Collection<*>.indices(): IntRange {
        return IntRange(0, this.size - 1)
    }

    /**
     * An empty list yields -1, so binarySearch on it returns -1 without a comparison.
     */
    val <T> List<T>.lastIndex: Int
        get() = this.size - 1

    fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)

    /**
     * A non-empty result is backed by the vararg array, not copied.
     */
    fun <T> listOf(vararg elements: T): List<T> =
        if (elements.isNotEmpty()) elements.asList() else emptyList()

    fun <T : Any> listOfNotNull(element: T?): List<T> =
        if (element != null) singletonList(element) else emptyList()

    fun <T> mutableListOf(vararg elements: T): ArrayList<T> = if (elements.isEmpty()) ArrayList() else ArrayList<T>(
        ArrayAsCollection(elements, true)
    )

    /**
     * Returns the shared empty list for size 0 and a one-element list for size 1; larger lists are
     * returned unchanged.
     */
    fun <T> List<T>.optimizeReadOnlyList(): List<T> =
        when (size) {
            0 -> emptyList()
            1 -> singletonList(this[0])
            else -> this
        }

    // Average deviation of the counted widths from the scaled pattern, or infinity when any bar deviates too much
    fun calculatePatternError(counters: IntArray, pattern: IntArray): Float {
        // The length comes from counters, so pattern must be at least as long.
        val length = counters.size
        var total = 0
        var patternTotal = 0
        for (i in 0 until length) {
            total += counters[i]
            patternTotal += pattern[i]
        }
        // Fewer pixels than modules would give a unit width below 1, so such a run set is
        // rejected.
        if (total < patternTotal) {
            return Float.POSITIVE_INFINITY
        }
        // With counters totalling 34 against a 17-module pattern, the unit width is 2 and
        // maxVariance is 1.6. A run of 3 expected at 2 then adds 1.
        val unitWidth = total.toFloat() / patternTotal
        val maxVariance = 0.8f * unitWidth
        var totalVariance = 0.0f
        for (i in 0 until length) {
            val counted = counters[i].toFloat()
            val expected = pattern[i] * unitWidth
            val variance = if (counted > expected) counted - expected else expected - counted
            if (variance > maxVariance) {
                return Float.POSITIVE_INFINITY
            }
            totalVariance += variance
        }
        return totalVariance / total
    }

    fun checkRangeBounds(size: Int, fromIndex: Int, toIndex: Int) {
        // The order matters: fromIndex=5 with toIndex=3 throws IllegalArgumentException before the
        // bounds are checked.
        if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
        if (fromIndex < 0) throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than zero.")
        if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }

    @PublishedApi
    @SinceKotlin("1.3")
    internal fun throwCountOverflow(): Nothing {
        throw ArithmeticException("Count overflow has happened.")
    }

    @PublishedApi
    @SinceKotlin("1.3")
    internal fun throwIndexOverflow(): Nothing {
        throw ArithmeticException("Index overflow has happened.")
    }
}
