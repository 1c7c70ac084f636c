/*
 * Returns a new iterator over source on every call, so it can be walked repeatedly.
 */
package welderex.hub

class IteratorProvider(val source: Iterable<Any?>) : () -> Iterator<Any?> {
    override fun invoke(): Iterator<Any?> {
        return source.iterator()
    }
}
