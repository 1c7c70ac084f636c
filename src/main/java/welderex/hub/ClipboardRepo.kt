package welderex.hub

import org.json.JSONObject

/** The clipboard words a user keeps (table_clipboard_info), synced as the "clipboard64" set. */
object ClipboardRepo {
    private val table = SyncTable("table_clipboard_info", listOf("md5_key"), listOf("content", "state"))

    fun build(uid: String, syncKey: String): JSONObject = table.build(uid, syncKey)

    fun save(uid: String, syncKey: String, data: JSONObject) = table.save(uid, syncKey, data)
}
