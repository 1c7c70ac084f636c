package welderex.hub

/**
 * A read-only collection view of an array (what listOf/arrayListOf copy from); [isVarargs] tells
 * whether the array is a vararg one that may be kept as it is.
 */
class ArrayAsCollection<T>(val values: Array<out T>, val isVarargs: Boolean) : Collection<T> {
    override val size: Int get() = values.size

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun contains(element: T): Boolean = values.contains(element)

    override fun containsAll(elements: Collection<T>): Boolean = elements.all { contains(it) }

    override fun iterator(): Iterator<T> = values.iterator()

    fun toArray(): Array<out Any?> = if (isVarargs && values.javaClass == Array<Any?>::class.java) values else values.copyOf()
}
