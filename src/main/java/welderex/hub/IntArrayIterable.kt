/*
 * Exposes an IntArray as an Iterable of boxed Int values by delegating to the array's iterator.
 */
package welderex.hub

class IntArrayIterable(
    private val array: IntArray
) : Iterable<Int> {

    override fun iterator(): Iterator<Int> {
        return array.iterator()
    }
}
