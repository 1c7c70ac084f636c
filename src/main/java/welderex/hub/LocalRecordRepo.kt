/*
 * Builds and saves the sync payloads of two user tables, each wrapped in a SyncTable that names
 * its key columns and then its value columns; the one shared instance is created lazily on first
 * access to instance.
 */
package welderex.hub

import org.json.JSONObject

/**
 * A user's error-prone words (table_discrimination_info, set "history_yx_<dtype>") and wrong-word
 * set (table_wrong_set_info, set "wrongset_<dtype>"), synced by mixsync.
 */
class LocalRecordRepo private constructor() {
    private val fillibility = SyncTable("table_discrimination_info", listOf("uwid"), listOf("state"))
    /**
     * Rows are identified by the dtype and uwid columns together; the other four columns are the
     * values carried for each row.
     */
    private val wrongset = SyncTable("table_wrong_set_info", listOf("dtype", "uwid"), listOf("uwidIndex", "word", "lessonId", "state"))

    fun getFillibility(uid: String, dtype: String, syncKey: String): JSONObject = fillibility.build(uid, syncKey)

    fun saveFillibility(dtype: String, uid: String, data: JSONObject, syncKey: String) = fillibility.save(uid, syncKey, data)

    fun getWrongset(uid: String, dtype: String, syncKey: String): JSONObject = wrongset.build(uid, syncKey)

    fun saveWrongset(dtype: String, uid: String, data: JSONObject, syncKey: String) = wrongset.save(uid, syncKey, data)

    companion object {
        val instance: LocalRecordRepo by lazy { LocalRecordRepo() }
    }
}
