package welderex.hub

import java.util.NoSuchElementException
import kotlin.collections.FloatIterator

/**
 * Iterator of floats. Provides [nextFloat] method.
 */
class FloatArrayIterator(val array: FloatArray) : FloatIterator() {

    /**
     * Index of element to be returned by subsequent call to [nextFloat] function.
     */
    var index = 0

    /**
     * Returns the next element in the iteration without boxing.
     */
    override fun nextFloat(): Float {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoing the increment keeps index at array.size, so hasNext stays false and every
            // further call throws again.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    /**
     * Returns `true` if the iteration has more elements.
     */
    override fun hasNext(): Boolean {
        return index < array.size
    }
}
