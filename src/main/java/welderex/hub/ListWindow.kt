@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.hub

import kotlin.collections.AbstractList

import java.util.RandomAccess

/**
 * A wrapper around a List that can show only part of the list:
 * [windowSize] elements of [source], starting at [offset].
 */
class ListWindow<E>(
    private val source: List<E>,
) : AbstractList<E>(), RandomAccess {
    var offset: Int = 0
    var windowSize: Int = 0

    override fun get(index: Int): E {
        // Only index < windowSize is checked. offset + index past the source's end fails inside
        // source.get.
        checkElementIndex(index, windowSize)
        return source[offset + index]
    }

    override val size: Int get() = windowSize
}
