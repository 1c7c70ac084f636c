package welderex.hub

import org.json.JSONObject

/**
 * The data lesson pages keep for a user (table_local_storage: key/value by domain), synced as
 * "lessonuserdata". The table keeps no change marks, so every row is sent.
 */
object LessonUserDataRepo {
    private val table = SyncTable("table_local_storage", listOf("domain", "key"), listOf("value"), tracked = false)

    fun build(uid: String, syncKey: String): JSONObject = table.build(uid, syncKey)

    fun save(uid: String, syncKey: String, data: JSONObject) = table.save(uid, syncKey, data)
}
