package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * One table of user data in the data center's sync form (as the star statements and learning
 * records are sent): each changed row (state other than 0) goes out as "<key>": "<time>|<values>",
 * a deleted row (state 3) as "<time>|", with "_ver" the version last received. Key parts and
 * values are joined by "_" (a "_" inside becomes "#"). The answer's rows are written as synced
 * (state 0), "<time>|" deletes; then the user's deleted rows go and the rest count as synced.
 * A table without a state column sends all its rows.
 */
class SyncTable(
    private val table: String,
    private val uidColumn: String,
    private val keyColumns: List<String>,
    private val valueColumns: List<String>,
    private val timeColumn: String = "modify_time",
    private val stateColumn: String? = "state",
    /** A column every row of this sync shares (e.g. dtype), set from the caller's value. */
    private val scopeColumn: String? = null
) {

    private val tag = "SyncTable.$table"

    private fun escape(s: String?): String = (s ?: "").replace("_", "#")

    private fun unescape(s: String): String = s.replace("#", "_")

    /** The rows of [uid] (within [scope]) to send, with "_ver" for [serverTag]. */
    fun build(uid: String, serverTag: String, scope: String? = null): JSONObject {
        val json = JSONObject()
        var cursor: Cursor? = null
        try {
            val where = StringBuilder("$uidColumn=?")
            val args = arrayListOf(uid)
            if (scopeColumn != null) {
                where.append(" and $scopeColumn=?")
                args.add(scope ?: "")
            }
            if (stateColumn != null) {
                where.append(" and $stateColumn!=?")
                args.add("0")
            }
            cursor = DatabaseProvider.getDatabase(false)
                ?.rawQuery("select * from $table where $where;", args.toTypedArray())
            WelderexAppDBApi.safeQuery(cursor) { c ->
                val key = keyColumns.joinToString("_") { escape(c.getString(c.getColumnIndex(it))) }
                val time = c.getString(c.getColumnIndex(timeColumn)) ?: ""
                val state = stateColumn?.let { c.getInt(c.getColumnIndex(it)) }
                val values = valueColumns.ifEmpty { listOfNotNull(stateColumn) }
                json.put(
                    key,
                    if (state == 3) "$time|"
                    else "$time|" + values.joinToString("_") { escape(c.getString(c.getColumnIndex(it))) }
                )
            }
            var version = SyncVersionRepo.findVersion(serverTag, uid).version
            if (!version.toString().contains("|")) {
                version = WelderexAppEnvApi.getTs() + "|" + version
            }
            json.put("_ver", version)
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return json
    }

    /** Writes the answer [data] for [uid] (within [scope]) and settles the user's rows. */
    fun save(uid: String, serverTag: String, data: JSONObject?, scope: String? = null) {
        if (data == null) return
        var db: SQLiteDatabase? = null
        try {
            db = DatabaseProvider.getDatabase(true)
            db?.beginTransaction()
            val keys = data.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = data.optString(key)
                if (key.isEmpty() || value.isEmpty()) continue
                if (key == "_ver") {
                    val version = SyncVersion()
                    version.version = value.substring(value.indexOf("|") + 1)
                    version.serverTag = serverTag
                    version.uid = uid
                    version.modify_date = WelderexAppEnvApi.getTs()
                    SyncVersionRepo.saveVersion(version)
                    continue
                }
                val keyParts = key.split("_").map { unescape(it) }
                if (keyParts.size != keyColumns.size || !value.contains("|")) continue
                val where = StringBuilder("$uidColumn=?")
                val whereArgs = arrayListOf<Any?>(uid)
                keyColumns.forEachIndexed { i, column ->
                    where.append(" and $column=?")
                    whereArgs.add(keyParts[i])
                }
                if (scopeColumn != null) {
                    where.append(" and $scopeColumn=?")
                    whereArgs.add(scope)
                }
                if (value.endsWith("|")) {
                    db?.execSQL("delete from $table where $where;", whereArgs.toTypedArray())
                    continue
                }
                val time = value.substring(0, value.indexOf("|"))
                val fields = value.substring(value.indexOf("|") + 1).split("_").map { unescape(it) }
                val columns = arrayListOf(uidColumn)
                val args = arrayListOf<Any?>(uid)
                columns.addAll(keyColumns)
                args.addAll(keyParts)
                valueColumns.forEachIndexed { i, column ->
                    columns.add(column)
                    args.add(fields.getOrNull(i))
                }
                if (scopeColumn != null) {
                    columns.add(scopeColumn)
                    args.add(scope)
                }
                columns.add(timeColumn)
                args.add(time)
                if (stateColumn != null) {
                    columns.add(stateColumn)
                    args.add(0)
                }
                db?.execSQL(
                    "replace into $table(${columns.joinToString(",")}) values(${columns.joinToString(",") { "?" }});",
                    args.toTypedArray()
                )
            }
            if (stateColumn != null) {
                val scopeWhere = if (scopeColumn != null) " and $scopeColumn=?" else ""
                val scopeArgs: List<Any?> = if (scopeColumn != null) listOf(scope) else emptyList()
                db?.execSQL(
                    "delete from $table where $uidColumn=? and $stateColumn=?$scopeWhere;",
                    (listOf<Any?>(uid, 3) + scopeArgs).toTypedArray()
                )
                db?.execSQL(
                    "update $table set $stateColumn=? where $uidColumn=? and $stateColumn!=?$scopeWhere;",
                    (listOf<Any?>(0, uid, 0) + scopeArgs).toTypedArray()
                )
            }
            db?.setTransactionSuccessful()
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        } finally {
            WelderexAppDBApi.commitTransaction(db)
        }
    }
}
