package welderex.hub

/**
 * Study records of the list screens: the entries of a module (by its dtype, e.g. "103" for the
 * scene images) that were opened, kept in [LearnRecordStore].
 */
object StudyRecordHelper {
    /** Records the entry [key] of the module [dtype] as studied. */
    fun save(dtype: String, key: String) = LearnRecordStore.save(dtype, key)

    /** Whether the entry [key] of the module [dtype] was studied. */
    fun isStudied(dtype: String?, key: String?): Boolean = LearnRecordStore.contains(dtype, key)
}
