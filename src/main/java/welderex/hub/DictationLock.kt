package welderex.hub

import org.json.JSONObject

/**
 * The lock the dictation score and history writes hold, so writes of the play screens, the
 * wrong-word list and the sync do not interleave, and the log tag of that code.
 */
object DictationLock {
    const val TAG = "DictationLock"

    val tag: String get() = TAG

    val logTag: String get() = TAG

    @JvmField
    val lock = Any()

    val instance: DictationLock get() = this

    // The dictation progress synced by mixsync: task history ("history_tx_<dtype>"), word scores
    // ("word_tx_<dtype>") and homework progress ("tx_<dtype>").
    private val history = SyncTable("table_dictation_task_history_info", listOf("dtype", "task_id", "modify_time"), listOf("during", "zero_time", "state"))
    private val wordScores = SyncTable("table_dictation_word_score_info", listOf("dtype", "task_id", "lesson", "word_key"), listOf("score", "is_word", "first_time", "state"))
    private val homework = SyncTable("table_homework_progress", listOf("group_id", "task_id"), listOf("state"))

    fun historyTx(uid: Int, dtype: String, syncKey: String): JSONObject = history.build(uid.toString(), syncKey)

    fun wordTx(uid: Int, dtype: String, syncKey: String): JSONObject = wordScores.build(uid.toString(), syncKey)

    fun homeworkTx(uid: Int, dtype: String, syncKey: String): JSONObject = homework.build(uid.toString(), syncKey)

    fun saveHistoryTx(dtype: String, uid: String?, data: JSONObject, syncKey: String) {
        history.save(uid ?: return, syncKey, data)
    }

    fun saveWordTx(dtype: String, uid: String?, data: JSONObject, syncKey: String) {
        wordScores.save(uid ?: return, syncKey, data)
    }

    fun saveHomeworkTx(dtype: String, uid: String?, data: JSONObject, syncKey: String) {
        homework.save(uid ?: return, syncKey, data)
    }
}
