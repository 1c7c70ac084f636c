package welderex.hub

import org.json.JSONObject

/** Sync of the clipboard history (table_clipboard_info). */
object ClipboardRepo {
    private val table = SyncTable("table_clipboard_info", "uid", listOf("md5_key"), listOf("content"))

    fun build(uid: String, key: String): JSONObject = table.build(uid, key)

    fun save(uid: String, key: String, data: JSONObject?) = table.save(uid, key, data)
}
