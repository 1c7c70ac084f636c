package welderex.hub

import org.json.JSONObject

/** Sync of the book page bookmarks (table_bookmark_info). */
object BookmarkRepo {
    private val table = SyncTable("table_bookmark_info", "uid", listOf("absno"), emptyList())

    fun build(uid: Int, key: String): JSONObject = table.build(uid.toString(), key)

    fun saveBookmark(uid: String, key: String, data: JSONObject?) = table.save(uid, key, data)
}
