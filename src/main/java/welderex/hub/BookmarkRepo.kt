package welderex.hub

import org.json.JSONObject

/** A user's bookmarks (table_bookmark_info, by absolute page number), synced as "bookmark". */
object BookmarkRepo {
    private val table = SyncTable("table_bookmark_info", listOf("absno"), listOf("state"))

    fun build(uid: Int, syncKey: String): JSONObject = table.build(uid.toString(), syncKey)

    fun saveBookmark(uid: String, syncKey: String, data: JSONObject) = table.save(uid, syncKey, data)
}
