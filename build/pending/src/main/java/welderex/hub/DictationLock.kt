package welderex.hub

import org.json.JSONObject

/**
 * The dictation records' write lock and log tag, and the sync of a dictionary's dictation history
 * (table_dictation_task_history_info), word scores (table_dictation_word_score_info) and homework
 * (table_dictation_home_work_info).
 */
class DictationLock {
    private val history = SyncTable(
        "table_dictation_task_history_info", "uid", listOf("task_id", "modify_time"), listOf("during", "zero_time"),
        scopeColumn = "dtype"
    )
    private val words = SyncTable(
        "table_dictation_word_score_info", "uid", listOf("task_id", "lesson", "word_key"),
        listOf("score", "is_word", "first_time"), scopeColumn = "dtype"
    )
    private val homework = SyncTable(
        "table_dictation_home_work_info", "uid", listOf("task_from", "task_id"), listOf("group_id", "hide"),
        scopeColumn = "dtype"
    )

    fun historyTx(uid: Int, dtype: String, tag: String): JSONObject = history.build(uid.toString(), tag, dtype)

    fun wordTx(uid: Int, dtype: String, tag: String): JSONObject = words.build(uid.toString(), tag, dtype)

    fun homeworkTx(uid: Int, dtype: String, tag: String): JSONObject = homework.build(uid.toString(), tag, dtype)

    fun saveHistoryTx(dtype: String, uid: String?, data: JSONObject?, tag: String) {
        if (uid != null) synchronized(lock) { history.save(uid, tag, data, dtype) }
    }

    fun saveWordTx(dtype: String, uid: String?, data: JSONObject?, tag: String) {
        if (uid != null) synchronized(lock) { words.save(uid, tag, data, dtype) }
    }

    fun saveHomeworkTx(dtype: String, uid: String?, data: JSONObject?, tag: String) {
        if (uid != null) synchronized(lock) { homework.save(uid, tag, data, dtype) }
    }

    companion object {
        val instance = DictationLock()

        val lock: Any get() = this

        val tag: String by lazy { DictationLock::class.java.simpleName }

        val TAG: String get() = tag

        val logTag: String get() = tag
    }
}
