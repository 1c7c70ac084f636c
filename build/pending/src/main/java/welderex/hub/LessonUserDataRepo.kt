package welderex.hub

import org.json.JSONObject

/** Sync of the user's per-lesson word progress (table_lesson_word, keyed by the user in auth). */
object LessonUserDataRepo {
    private val table = SyncTable(
        "table_lesson_word", "auth", listOf("lesson_key", "uwid"), listOf("count", "has_done"),
        timeColumn = "update_time", stateColumn = null
    )

    fun build(uid: String, key: String): JSONObject = table.build(uid, key)

    fun save(uid: String, key: String, data: JSONObject?) = table.save(uid, key, data)
}
