package welderex.hub

import org.json.JSONObject

/** Sync of a dictionary's game results (table_game_item_info) and wrong-word set (table_wrong_set_info). */
class LocalRecordRepo {
    private val fillibility = SyncTable(
        "table_game_item_info", "uid", listOf("uwid"), listOf("result", "lessonId", "during"), scopeColumn = "dtype"
    )
    private val wrongset = SyncTable(
        "table_wrong_set_info", "uid", listOf("uwid"), listOf("uwidIndex", "word", "lessonId"), scopeColumn = "dtype"
    )

    fun getFillibility(uid: String, dtype: String, tag: String): JSONObject = fillibility.build(uid, tag, dtype)

    fun saveFillibility(dtype: String, uid: String, data: JSONObject?, tag: String) =
        fillibility.save(uid, tag, data, dtype)

    fun getWrongset(uid: String, dtype: String, tag: String): JSONObject = wrongset.build(uid, tag, dtype)

    fun saveWrongset(dtype: String, uid: String, data: JSONObject?, tag: String) = wrongset.save(uid, tag, data, dtype)

    companion object {
        val instance = LocalRecordRepo()
    }
}
