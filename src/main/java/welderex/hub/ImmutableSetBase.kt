/*
 * Gives read-only sets value-based equality and hashing on top of AbstractCollection. Subclasses
 * must supply a working iterator and size.
 */
package welderex.hub

import kotlin.collections.AbstractCollection

@SinceKotlin("1.1")
abstract class ImmutableSetBase<E> : AbstractCollection<E>(), Set<E> {

    @Suppress("UNCHECKED_CAST")
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        // Two sets are equal when they have the same size and this set contains every element of
        // the other.
        return other is Set<*> && size == other.size && containsAll(other as Collection<E>)
    }

    override fun hashCode(): Int {
        val iterator = iterator()
        var hashCode = 0
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Summing element hashes, with null counted as 0, makes the result independent of
            // iteration order.
            hashCode += next?.hashCode() ?: 0
        }
        return hashCode
    }

    /**
     * Both hashCode and the inherited containsAll walk this iterator, so a subclass that keeps it
     * will throw on those calls.
     */
    override fun iterator(): Iterator<E> {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    companion object

}
