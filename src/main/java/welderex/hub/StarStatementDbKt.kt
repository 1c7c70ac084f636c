/*
 * Reads and writes star records in table_star_statement, and each function holds the StarDbLocks
 * monitor for its database work. Lookups and score sums filter by the currently logged-in uid, and
 * the sums return 0 when the database is unavailable or the query throws. For sync,
 * getStarStatementSetForSync2 exports rows whose state isn't '0' as module_dtype_key mapped to
 * modify_time|score, plus a '_ver' signature. handleStarSyncData writes such a map back with state
 * 0 inside one transaction. Any '_' inside a key part is written as '#' so that the three parts
 * survive the split.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase
import java.util.Calendar

/**
 * Returns true when a row matches the current uid and all three given values; the lookup is logged
 * in the finally block, so it is logged even after an exception.
 */
fun containsStar(module: String, dtype: String, key: String): Boolean {
    var result = false
    synchronized(StarDbLocks) {
        var cursor: Cursor? = null
        try {
            val db = BaseApplication.instance.openDatabase(true)
            db?.let {
                cursor = it.rawQuery(
                    "select * from table_star_statement where uid=? and dtype=? and module=? and key=?;",
                    arrayOf(WelderexAppAccountApi.currentLoginUserUid, dtype, module, key)
                )
            }
            result = WelderexAppDBApi.isCursorNotEmpty(cursor)
        } catch (e: Exception) {
            WelderexLogApi.exception(StarDbLocks.tag, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
            WelderexLogApi.nLog("${StarDbLocks.tag} isContainsThe() uid: ${WelderexAppAccountApi.currentLoginUserUid} dtype: $dtype key: $key result: $result")
        }
    }
    return result
}

/**
 * 统计指定模块、指定类型的星标分数总和
 *
 * @param dtype 记录类型
 */
fun getStarCountByDtype2(module: String, dtype: String): Int {
    var numberTotal = 0
    synchronized(StarDbLocks) {
        val uid = WelderexAppAccountApi.currentLoginUserUid
        WelderexLogApi.nLog("${StarDbLocks.tag} getStarCountByDtype() uid: $uid dtype = $dtype")
        var cursor: Cursor? = null
        try {
            val db = BaseApplication.instance.openDatabase(true)
            db?.let {
                cursor = it.rawQuery(
                    "select sum(score) as scoreTotal from table_star_statement where uid=? and dtype=? and module=?;",
                    arrayOf(uid, dtype, module)
                )
            }
            // A sum with no grouping yields a single row, so only its first column is read;
            // numberTotal stays 0 when there is no cursor or an exception is thrown.
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                //只需要取第一个值
                cursor?.moveToFirst()
                cursor?.let { numberTotal = it.getInt(0) }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(StarDbLocks.tag, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
    }
    return numberTotal
}

/**
 * 统计今天 bdc 模块中指定类型的星标分数总和
 *
 * @param dtype 记录类型
 */
fun getTodayBdcStarCount(dtype: String): Int {
    var numberTotal = 0
    synchronized(StarDbLocks) {
        val uid = WelderexAppAccountApi.currentLoginUserUid
        WelderexLogApi.nLog("${StarDbLocks.tag} getStarCountByDtype() uid: $uid dtype = $dtype")
        //获取开始时间和结束时间
        val now = java.util.Date(System.currentTimeMillis())
        val cal = Calendar.getInstance()
        cal.time = now
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.MILLISECOND] = 0
        // Local midnight of today in epoch seconds; the window ends 86400 seconds later, so a
        // start of 1000 gives an end of 87400.
        val starTime = cal.time.time / 1000
        val endTime = starTime + 60 * 60 * 24
        var cursor: Cursor? = null
        try {
            val db = BaseApplication.instance.openDatabase(true)
            db?.let {
                // Both bounds are strict, so a row modified exactly at midnight falls outside
                // either day's window; the bounds are inlined as numbers while the other values
                // are bound.
                val rawQuery =
                    "select sum(score) as scoreTotal from table_star_statement where uid=? and dtype=? and module=? and modify_time<$endTime and modify_time>$starTime;"
                cursor = it.rawQuery(
                    rawQuery,
                    arrayOf(uid, dtype, "bdc")
                )
            }
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                //只需要取第一个值
                cursor?.moveToFirst()
                cursor?.let { numberTotal = it.getInt(0) }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(StarDbLocks.tag, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
    }
    return numberTotal
}

/**
 * 获取总标记数目
 */
fun getStarTotalCount2(): Int {
    var numberTotal = 0
    synchronized(StarDbLocks) {
        val uid = WelderexAppAccountApi.currentLoginUserUid
        WelderexLogApi.nLog("${StarDbLocks.tag} getStarTotalCount() uid: $uid")
        var cursor: Cursor? = null
        try {
            val db = BaseApplication.instance.openDatabase(true)
            db?.let {
                cursor = it.rawQuery(
                    "select sum(score) as scoreTotal from table_star_statement where uid=?;",
                    arrayOf(uid)
                )
            }
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                //只需要取第一个值
                cursor?.moveToFirst()
                cursor?.let { numberTotal = it.getInt(0) }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(StarDbLocks.tag, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
    }
    return numberTotal
}

/**
 * 保存一条 bdc 星标记录，已存在相同 key 时跳过
 *
 * @param uwid 与是否标星、分数拼接成记录的 key
 */
fun saveBdcStatement(score: Int, isStar: Boolean, module: String, uwid: String) {
    // The key joins the uwid, then '0' when starred or '1' otherwise, then the score, with '&':
    // uwid 'u1', starred, score 3 gives 'u1&0&3'.
    val tempKey = uwid + "&" + (if (isStar) "0" else "1") + "&" + score
    // The check passes 'bdc' as the module and this function's module argument as the dtype.
    if (containsStar("bdc", module, tempKey)) {
        return
    }
    StarDbLocks.insertStatement(1, "bdc", module, tempKey)
}

/**
 * Sums scores over every dtype of one module for the current uid, and returns 0 when nothing can
 * be read.
 */
fun getStarCountByModule(module: String): Int {
    var numberTotal = 0
    synchronized(StarDbLocks) {
        val uid = WelderexAppAccountApi.currentLoginUserUid
        WelderexLogApi.nLog("${StarDbLocks.tag} getStarCountByDtype() uid: $uid module = $module")
        var cursor: Cursor? = null
        try {
            val db = BaseApplication.instance.openDatabase(true)
            db?.let {
                cursor = it.rawQuery(
                    "select sum(score) as scoreTotal from table_star_statement where uid=? and module=?;",
                    arrayOf(uid, module)
                )
            }
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                //只需要取第一个值
                cursor?.moveToFirst()
                cursor?.let { numberTotal = it.getInt(0) }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(StarDbLocks.tag, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
    }
    return numberTotal

}

/**
 * Unlike the readers above, this filters by the uid passed in, not by the logged-in user.
 */
fun getStarStatementSetForSync2(uid: String, syncKey: String): JSONObject {
    return JSONObject().also { json ->
        var cursor: Cursor? = null
        synchronized(StarDbLocks) {
            try {
                cursor = BaseApplication.instance.getDatabase(false)?.rawQuery(
                    "select * from table_star_statement where uid=? and state!=?;",
                    arrayOf(uid, "0")
                )
                // 按同步格式写入：module_dtype_key -> modify_time|score
                WelderexAppDBApi.safeQuery(cursor) { ite ->
                    val module = ite.getString(ite.getColumnIndex("module"))
                    val dtype = ite.getString(ite.getColumnIndex("dtype"))
                    val valu = ite.getString(ite.getColumnIndex("key"))
                    val score = ite.getString(ite.getColumnIndex("score"))
                    val modify_time = ite.getString(ite.getColumnIndex("modify_time"))
                    // For example, module 'a_b', dtype 'd' and key 'k' become 'a#b_d_k', so
                    // handleStarSyncData can split the key back into exactly three parts.
                    json.put(
                        "${module.replace("_", "#")}_${dtype.replace("_", "#")}_${valu.replace("_", "#")}",
                        "$modify_time|$score"
                    )
                }
                val ts = WelderexAppEnvApi.ts
                // A signature that is empty or already holds '|' is stored as is; otherwise the
                // env timestamp is put in front, so 'abc' with ts 500 becomes '500|abc'. A null
                // signature leaves out '_ver', because org.json's put removes a key when given
                // null.
                json.put("_ver", SyncKeys.sign(uid, syncKey).let {
                    if (it.isNullOrEmpty() || it.contains("|")) {
                        it
                    } else {
                        "$ts|$it"
                    }
                })
            } catch (e: Exception) {
                WelderexLogApi.exception(StarDbLocks.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            // Logged at error level after the cursor is closed, whether or not the export
            // succeeded.
            WelderexLogApi.error(StarDbLocks.tag, "getStarStatementSetForSync()-> $json")
        }
    }
}

fun handleStarSyncData(uid: String, ts: String, map: JSONObject) {
    synchronized(StarDbLocks) {
        WelderexLogApi.error(StarDbLocks.tag, "handlerStarStatementSetForSyncData()-> $map")
        var db: SQLiteDatabase? = null
        try {
            db = DatabaseProvider.open(true)
            db?.beginTransaction()
            map.keys().forEach {
                val value = map.getString(it)
                // Entries with an empty name or an empty value are skipped.
                if (it.isEmpty() || value.isNullOrEmpty()) {
                    return@forEach
                }
                if (it == "_ver") {
                    // Stores the part after the first '|', so '500|abc' stores 'abc'; with no '|',
                    // indexOf gives -1 and the whole value is stored.
                    SyncKeys.store(uid, ts, value.substring(value.indexOf("|") + 1))
                    return@forEach
                }
                // The key splits into module, dtype and key at indexes 0 to 2, each with '#'
                // turned back into '_'; a missing part binds as null.
                val keyStatement = it.split("_")
                val mTime = value.split("|").first()
                // The value '120|3' gives time '120' and score '3'; the score is the text after
                // the last '|', cut at any '_'.
                val starType = value.split("|").lastOrNull()?.split("_")
                // Incoming rows are written with state 0.
                db?.execSQL(
                    "replace into table_star_statement (uid,key,module,dtype,score,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                    arrayOf(
                        uid,
                        keyStatement.getOrNull(2)?.replace("#", "_"),
                        keyStatement.getOrNull(0)?.replace("#", "_"),
                        keyStatement.getOrNull(1)?.replace("#", "_"),
                        starType?.getOrNull(0),
                        0,
                        mTime
                    )
                )
            }
            //设置状态
            db?.execSQL(
                "update table_star_statement set state=? where uid=? and state!=?;",
                arrayOf(0, uid, 0)
            )
            // This is reached only if every statement succeeded, including the update above, which
            // sets state 0 on every row of this uid, even local rows absent from the map, so the
            // next export leaves them out.
            db?.setTransactionSuccessful()
        } catch (e: Exception) {
            WelderexLogApi.exception(StarDbLocks.tag, e)
        } finally {
            WelderexAppDBApi.commitTransaction(db)
        }
    }
}
