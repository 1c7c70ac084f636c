package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray
import org.json.JSONObject

/**
 * A table a user's data set is synced from (the data-center "mixsync" format shared with the star
 * statements): each row goes as `"k1_k2…": "modify_time|[v1,v2,…]"` (a '_' inside a key part is
 * sent as '#'), and `"_ver"` carries the set's version. Rows to send are those whose state is
 * not 0 (changed here); after the server's answer is written every row is back at state 0 and
 * rows at state 3 (deleted) are gone. A table without state and modify_time columns sends all
 * its rows.
 */
class SyncTable(
    private val table: String,
    private val keyCols: List<String>,
    private val valueCols: List<String>,
    private val tracked: Boolean = true
) {
    private val tag = "SyncTable[$table]"

    fun build(uid: String, syncKey: String): JSONObject {
        val json = JSONObject()
        synchronized(this) {
            try {
                val sql = if (tracked) "select * from $table where uid=? and state!=?;" else "select * from $table where uid=?;"
                val cursor = DatabaseProvider.open(false)?.rawQuery(sql, if (tracked) arrayOf(uid, "0") else arrayOf(uid))
                com.welderex.framework.api.WelderexAppDBApi.safeQuery(cursor) { c ->
                    val key = keyCols.joinToString("_") { (c.getString(c.getColumnIndex(it)) ?: "").replace("_", "#") }
                    val values = JSONArray()
                    valueCols.forEach { values.put(c.getString(c.getColumnIndex(it)) ?: JSONObject.NULL) }
                    val time = if (tracked) c.getString(c.getColumnIndex("modify_time")) ?: "0" else "0"
                    json.put(key, "$time|$values")
                }
                val ver = SyncKeys.sign(uid, syncKey)
                json.put("_ver", if (ver.isNullOrEmpty() || ver.contains("|")) ver else "${WelderexAppEnvApi.ts}|$ver")
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }
        return json
    }

    fun save(uid: String, syncKey: String, data: JSONObject) {
        synchronized(this) {
            val db = DatabaseProvider.open(true) ?: return
            try {
                db.beginTransaction()
                val cols = listOf("uid") + keyCols + valueCols + (if (tracked) listOf("modify_time") else emptyList())
                val sql = "replace into $table (${cols.joinToString(",")}) VALUES(${cols.joinToString(",") { "?" }});"
                for (key in data.keys()) {
                    val value = data.optString(key)
                    if (key.isEmpty() || value.isEmpty()) continue
                    if (key == "_ver") {
                        SyncKeys.store(uid, syncKey, value.substring(value.indexOf("|") + 1))
                        continue
                    }
                    val parts = key.split("_").map { it.replace("#", "_") }
                    val values = JSONArray(value.substringAfter("|"))
                    val args = ArrayList<Any?>()
                    args.add(uid)
                    keyCols.indices.forEach { args.add(parts.getOrNull(it)) }
                    valueCols.indices.forEach { args.add(if (values.isNull(it)) null else values.get(it).toString()) }
                    if (tracked) args.add(value.substringBefore("|"))
                    db.execSQL(sql, args.toArray())
                }
                if (tracked) {
                    db.execSQL("delete from $table where uid=? and state=?;", arrayOf(uid, "3"))
                    db.execSQL("update $table set state=? where uid=?;", arrayOf(0, uid))
                }
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                com.welderex.framework.api.WelderexAppDBApi.commitTransaction(db)
            }
        }
    }
}
