package welderex.hub

/** An [ItemCollection] that can be cut down from the front ([sliceFrom]) or back ([sliceTo]). */
interface SliceableItemCollection {
    fun sliceFrom(count: Int): ItemCollection

    fun sliceTo(count: Int): ItemCollection
}
