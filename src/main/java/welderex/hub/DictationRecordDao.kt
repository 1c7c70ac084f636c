package welderex.hub

/**
 * The dictations a user has taken (table_dictation_record): one row per dictation with the
 * lessons it covered, stored as their ids joined by ",". Writers lock the companion.
 */
class DictationRecordDao {
    companion object {
        private const val TAG = "DictationRecordDao"

        fun getTag(): String = TAG

        fun logTag(): String = TAG

        /** The lesson_ids column value: ["12", "15"] gives "12,15". */
        fun joinLessonIds(lessonIds: Collection<String?>): String = lessonIds.joinToString(",")
    }
}
