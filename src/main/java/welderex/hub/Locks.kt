package welderex.hub

/** The dictation lesson records' store (table_dictation_lesson_record): its log tag. */
object Locks {
    private const val TAG = "DictationLessonRecordDb"

    fun logTag(): String = TAG
}
