/*
 * Walks an array from front to back, one element per next call.
 */
package welderex.hub

class ArrayIterator<out T>(private val array: Array<out T>) : Iterator<T> {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun next(): T {
        try {
            return array[index++]
        } catch (ex: ArrayIndexOutOfBoundsException) {
            // Undo the increment made by the failed access, so hasNext stays false and later calls
            // keep throwing.
            index--
            throw NoSuchElementException(ex.message)
        }
    }
}
