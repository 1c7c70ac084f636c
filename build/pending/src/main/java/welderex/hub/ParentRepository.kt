package welderex.hub

/** The subscribed parents' store (table_parent_info); callers log under its tag. */
object ParentRepository {
    private const val TAG = "ParentRepository"

    fun getTag(): String = TAG
}
