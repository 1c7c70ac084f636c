/*
 * Each iterator() call forwards to source.iterator(), reading elements without copying them.
 */
package welderex.hub

/**
 * 将 ElementIterable 适配为 Iterable
 */
class ObjectIterable(
    private val source: ElementIterable<*>,
) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> =
        source.iterator()
}
