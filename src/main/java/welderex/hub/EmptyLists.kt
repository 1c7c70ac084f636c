package welderex.hub

/** Starting data of list adapters: a new empty list on each use, so adapters never share one. */
object EmptyLists {
    val EMPTY: ArrayList<String> get() = ArrayList()
}
