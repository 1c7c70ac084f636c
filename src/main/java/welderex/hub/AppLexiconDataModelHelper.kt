package welderex.hub

/**
 * Whether a lesson section counts as learned: the page stores a state or score per section in a
 * study record file ([StudyRecordStore]); a positive value means learned. The preference file
 * itself is the cache (SharedPreferences keeps it in memory), so a newly stored score is seen at
 * once.
 */
object AppLexiconDataModelHelper {

    /** 1 when [key] in [file] holds a positive number, else 0. */
    @JvmStatic
    fun queryIsLearnedWithCache(file: String, key: String): Int {
        val value = StudyRecordStore.getValue(file, key)?.trim()?.toDoubleOrNull() ?: 0.0
        return if (value > 0) 1 else 0
    }
}
