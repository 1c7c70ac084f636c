package welderex.hub

/** A sequence with no elements of its own type (EmptyItemCollection is one). */
interface ItemCollection : Sequence<Nothing>
