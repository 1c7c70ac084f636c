package welderex.hub

import org.json.JSONObject

/**
 * Sync of the user's own dictation lists: lessons dictated (table_dictation_lesson_record), words
 * dictated (table_dictation_word_record), dictation sessions (table_dictation_record) and words
 * added to lessons (table_add_dictation_word_record).
 */
object DictationRepository {
    private val lessonRecords = SyncTable(
        "table_dictation_lesson_record", "uid", listOf("lesson_id"), listOf("parent_lesson_id", "lesson_title", "status")
    )
    private val wordRecords = SyncTable(
        "table_dictation_word_record", "uid", listOf("parent_lesson_id", "uwid"), emptyList()
    )
    private val lessons = SyncTable(
        "table_dictation_record", "uid", listOf("create_time"), listOf("create_day", "parent_lesson_id", "lesson_ids")
    )
    private val words = SyncTable(
        "table_add_dictation_word_record", "uid", listOf("lesson_id", "uwid"),
        listOf("parent_lesson_id", "word", "def", "audio_url", "status")
    )

    fun lessonRecordPayload(uid: String, key: String): JSONObject = lessonRecords.build(uid, key)

    fun saveLessonRecord(uid: String, key: String, data: JSONObject?) = lessonRecords.save(uid, key, data)

    fun wordRecordPayload(uid: String, key: String): JSONObject = wordRecords.build(uid, key)

    fun saveWordRecord(uid: String, key: String, data: JSONObject?) = wordRecords.save(uid, key, data)

    fun lessonPayload(uid: String, key: String): JSONObject = lessons.build(uid, key)

    fun saveLesson(uid: String, key: String, data: JSONObject?) = lessons.save(uid, key, data)

    fun wordPayload(uid: String, key: String): JSONObject = words.build(uid, key)

    fun saveWord(uid: String, key: String, data: JSONObject?) = words.save(uid, key, data)
}
