package welderex.hub

/** The play state of a module's lessons, as kept in [LearnRecordStore]. */
object DateSyncer {
    /** True when the lesson [id] of the module [dtype] has been played. */
    fun getIdState(dtype: String?, id: String?): Boolean = LearnRecordStore.contains(dtype, id)
}
