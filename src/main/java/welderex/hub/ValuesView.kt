/*
 * Mutable view over the values of a MutableMapBuilder. Reads and removals go straight to the
 * backing map, adding is unsupported, and the removal methods other than clear call checkIsMutable
 * first.
 */
package welderex.hub

internal class ValuesView<V>(private val backing: MutableMapBuilder<*, V>) : BaseMutableCollection<V>() {

    override val size: Int
        get() = backing.size

    override fun remove(element: V): Boolean {
        backing.checkIsMutable()
        // 从后向前查找第一个仍有效且值相等的条目
        var index = backing.length
        var found = -1
        while (--index >= 0) {
            if (backing.presenceArray[index] < 0) continue
            if (backing.valuesArray!![index] == element) {
                found = index
                break
            }
        }
        if (found < 0) return false

        backing.removeEntryAt(found)
        return true
    }

    override fun clear() = backing.clear()

    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun contains(element: V): Boolean = backing.containsValue(element)

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<V> = MutableMapBuilder.ValuesIterator(backing)
}
