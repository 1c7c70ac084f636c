/*
 * Holds one SyncTable per synced table, each given the table name and two column lists. Each
 * payload method builds a JSONObject for a uid and sync key from its table. Each save method
 * writes a received JSONObject back into that table.
 */
package welderex.hub

import org.json.JSONObject

/**
 * A user's own dictation data, synced by mixsync: lesson records (table_dictation_lesson_record),
 * word records (table_dictation_word_record), dictation sessions (table_dictation_record) and
 * the words added to lessons (table_add_dictation_word_record).
 */
object DictationRepository {
    private val lessonRecords = SyncTable("table_dictation_lesson_record", listOf("lesson_id"), listOf("parent_lesson_id", "lesson_title", "status", "state"))
    private val wordRecords = SyncTable("table_dictation_word_record", listOf("parent_lesson_id", "uwid"), listOf("state"))
    private val lessons = SyncTable("table_dictation_record", listOf("create_time"), listOf("create_day", "parent_lesson_id", "lesson_ids", "state"))
    private val words = SyncTable("table_add_dictation_word_record", listOf("lesson_id", "uwid"), listOf("parent_lesson_id", "word", "def", "audio_url", "status", "state"))

    /**
     * A payload and a save for the same table go through one SyncTable, so the columns sent are
     * the columns written back.
     */
    fun lessonRecordPayload(uid: String, syncKey: String): JSONObject = lessonRecords.build(uid, syncKey)

    fun saveLessonRecord(uid: String, syncKey: String, data: JSONObject) = lessonRecords.save(uid, syncKey, data)

    fun wordRecordPayload(uid: String, syncKey: String): JSONObject = wordRecords.build(uid, syncKey)

    fun saveWordRecord(uid: String, syncKey: String, data: JSONObject) = wordRecords.save(uid, syncKey, data)

    fun lessonPayload(uid: String, syncKey: String): JSONObject = lessons.build(uid, syncKey)

    fun saveLesson(uid: String, syncKey: String, data: JSONObject) = lessons.save(uid, syncKey, data)

    fun wordPayload(uid: String, syncKey: String): JSONObject = words.build(uid, syncKey)

    fun saveWord(uid: String, syncKey: String, data: JSONObject) = words.save(uid, syncKey, data)
}
