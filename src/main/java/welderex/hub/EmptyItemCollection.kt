/*
 * A singleton empty collection: its iterator yields nothing, and both slices return the same
 * object. The suppression allows the use of the internal EmptyIterator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.hub

import kotlin.collections.EmptyIterator

/** An empty immutable [ItemCollection] containing no elements. */
object EmptyItemCollection : ItemCollection, SliceableItemCollection {
    override fun iterator(): Iterator<Nothing> = EmptyIterator

    override fun sliceFrom(count: Int): ItemCollection = this
    override fun sliceTo(count: Int): ItemCollection = this
}
