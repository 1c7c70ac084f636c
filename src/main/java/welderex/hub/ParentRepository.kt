package welderex.hub

/** The subscribed parents' store (table_parent_info); callers log under its tag. */
object ParentRepository {
    private const val TAG = "ParentRepository"

    fun getTag(): String = TAG

    @get:JvmName("tagValue")
    val tag: String get() = TAG
}

/** The same store under the name the parent-unsubscribe sync locks on. */
typealias ParentInfoDao = ParentRepository
