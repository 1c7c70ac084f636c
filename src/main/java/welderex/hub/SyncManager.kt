/*
 * Moves a user's product rows and sync version between local SQLite tables and a flat JSON map.
 * buildVersionJson turns rows with nonzero state into "teachingmaterial_<dtype>" entries plus a
 * "_ver" entry. saveSyncData reads that same key format back in one transaction, deleting or
 * inserting rows and then resetting every row of the user to state 0. cleanSyncData copies rows
 * stored under uid "0" to a real user id. All three methods are @Synchronized on the companion
 * object, so within one process none of them runs while another does.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class SyncManager {

    companion object SyncStore {

        /**
         * Resolves lazily to the simple class name and serves as the tag for every logged
         * exception here.
         */
        val TAG by lazy { SyncManager::class.java.simpleName }

        /**
         * Errors inside the try are logged rather than thrown, so callers get whatever was filled
         * in before the failure, possibly with no "_ver" entry.
         */
        @Synchronized
        fun buildVersionJson(userId: Int, type: String): JSONObject {
            val result = JSONObject()
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.instance.openDatabase(false)
                if (db != null) {
                    // Only rows with a state other than 0 are reported; saveSyncData sets every
                    // row it handles to 0, so those rows stay out of this map until their state
                    // changes.
                    cursor = db.rawQuery(
                        "select * from table_user_product_info where uid=? and state!=?;",
                        arrayOf(userId.toString(), "0")
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val dtype =
                            cursor.getInt(cursor.getColumnIndex("dtype"))
                        val state =
                            cursor.getInt(cursor.getColumnIndex("state"))
                        val modifyTime =
                            cursor.getInt(cursor.getColumnIndex("modify_time"))
                                .toLong()
                        // 状态 3 表示已标记删除
                        if (state == 3) {
                            // State 3 gives "<modify_time>|" and any other state gives
                            // "<modify_time>|1"; for example, modify_time 1700 yields "1700|" or
                            // "1700|1". A later row with the same dtype overwrites the earlier
                            // key.
                            result.put("teachingmaterial_$dtype", "$modifyTime|")
                        } else {
                            result.put("teachingmaterial_$dtype", "$modifyTime|1")
                        }
                        cursor.moveToNext()
                    }
                }

                // 同步版本
                val syncVersion = SyncVersionRepo.findVersion(type, userId.toString())
                var version: String? = syncVersion.version
                // A version without "|" gets the getTs() value and "|" in front; a null version
                // becomes "<value>|null", because toString() of a null String? is "null".
                if (!version.toString().contains("|")) {
                    version = WelderexAppEnvApi.getTs() + "|" + version
                }

                // saveSyncData later keeps only the text after the last "|" of this value.
                result.put("_ver", version)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return result
        }

        /**
         * Applies a map in buildVersionJson's format to the rows of uid inside one transaction.
         * Entries with an empty key or value are skipped, as are keys that are neither "_ver" nor
         * start with "teachingmaterial_". Only JSONException is caught; any other exception leaves
         * the method after the finally block runs.
         */
        @Synchronized
        fun saveSyncData(uid: String, type: String, data: JSONObject) {
            var db: SQLiteDatabase? = null
            try {
                db = BaseApplication.instance.openDatabase(true)
                db?.beginTransaction()
                val keys = data.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = data.getString(key)
                    if (key.isNotEmpty() && !value.isNullOrEmpty()) {
                        if ("_ver" == key) {
                            val syncVersion = SyncVersion()
                            // Keeps the text after the last "|", so "1700|42" stores "42"; a value
                            // without "|" is stored whole, since lastIndexOf returns -1 and the
                            // substring starts at 0.
                            syncVersion.version = value.substring(value.lastIndexOf("|") + 1)
                            syncVersion.serverTag = type
                            syncVersion.modify_date = WelderexAppEnvApi.getTs()
                            syncVersion.uid = uid
                            db?.execSQL(
                                "replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                                arrayOf(
                                    syncVersion.serverTag,
                                    syncVersion.version,
                                    syncVersion.uid,
                                    syncVersion.modify_date
                                )
                            )
                        } else if (key.startsWith("teachingmaterial_")) {
                            // The dtype is the second "_"-separated part, so "teachingmaterial_12"
                            // gives "12".
                            val tmp = key.split("_")
                            if (tmp.size < 2) {
                                continue
                            }
                            val dtype = tmp[1]
                            // A trailing "|" matches the state-3 form written by buildVersionJson
                            // and removes that dtype for this uid.
                            val deleted = value.endsWith("|")
                            if (deleted) {
                                db?.execSQL(
                                    "delete from table_user_product_info where uid=? and dtype=?;",
                                    arrayOf(uid, dtype)
                                )
                            } else {
                                var cursor: Cursor? = null
                                if (db != null) {
                                    cursor = db.rawQuery(
                                        "select * from table_user_product_info where uid=? and dtype=?;",
                                        arrayOf(uid, dtype)
                                    )
                                }

                                // An existing row for the dtype is left unchanged; only a missing
                                // dtype is inserted, with an empty version and state 1.
                                if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                    val spacer = value.indexOf("|")
                                    // The value must have a numeric prefix before "|", so "1700|1"
                                    // gives 1700; without "|", substring gets -1 and throws, and
                                    // that exception is not caught here.
                                    val coverTime = value.substring(0, spacer).toLong()
                                    db?.execSQL(
                                        "replace into table_user_product_info(uid,dtype,version,modify_time,state) values (?,?,?,?,?);",
                                        arrayOf(
                                            uid,
                                            dtype,
                                            "",
                                            coverTime,
                                            1
                                        )
                                    )
                                }
                                WelderexAppDBApi.closeCursor(cursor)
                            }
                        }
                    }
                }

                // 删除已标记删除的数据
                db?.execSQL(
                    "delete from table_user_product_info where uid=? and state=?;",
                    arrayOf(uid, 3)
                )
                
                // 初始化同步标识
                db?.execSQL(
                    "update table_user_product_info set state=? where uid=? and state!=?;",
                    arrayOf(0, uid, 0)
                )
                // Reached only after rows in state 3 are purged and every remaining row of uid,
                // including ones just inserted with state 1, is reset to state 0.
                db?.setTransactionSuccessful()
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                // Runs whether or not setTransactionSuccessful was reached, so a failure earlier
                // hands over a transaction that was never marked successful.
                WelderexAppDBApi.commitTransaction(db)
            }
        }

        /**
         * Copies rows stored under uid "0" to userId, then deletes uid "0" rows whose dtype is not
         * "5031". Any exception is logged and swallowed.
         */
        @Synchronized
        fun cleanSyncData(userId: String) {
            var cursor: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                db = BaseApplication.instance.openDatabase(true)
                // Rows are read oldest first by modify_time, so the copies get new times in the
                // same order.
                cursor = db?.rawQuery(
                    "select * from table_user_product_info where uid=? order by modify_time;",
                    arrayOf("0")
                )
                // Each inserted copy takes the next value: starting from a getTs() value of 1000,
                // three new dtypes get 1000, 1001 and 1002, while skipped dtypes use up no number.
                var maxModifyTime = WelderexAppEnvApi.getTs().toLong()
                db?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    if (cursor!!.moveToFirst()) {
                        while (!cursor.isAfterLast) {
                            val itemProductId =
                                cursor.getInt(cursor.getColumnIndex("dtype"))
                            val itemState = cursor.getInt(cursor.getColumnIndex("state"))
                            val itemVersion =
                                cursor.getString(cursor.getColumnIndex("version"))
                            // If userId already has a row for this dtype, nothing is copied, so
                            // the user's own row wins over the uid "0" row.
                            val prevCursor = db?.rawQuery(
                                "select * from table_user_product_info where uid=? and dtype=?;",
                                arrayOf(userId, itemProductId.toString())
                            )
                            if (!WelderexAppDBApi.isCursorNotEmpty(prevCursor)) {
                                // The copy keeps the source row's version and state but takes the
                                // new modify time.
                                db?.execSQL(
                                    "replace into table_user_product_info(uid,dtype,version,modify_time,state) values (?,?,?,?,?);",
                                    arrayOf(
                                        userId,
                                        itemProductId,
                                        itemVersion,
                                        maxModifyTime,
                                        itemState
                                    )
                                )
                                maxModifyTime++
                            }
                            WelderexAppDBApi.closeCursor(prevCursor)
                            cursor.moveToNext()
                        }

                        // 删除其他教材
                        if ("5031".isEmpty()) {
                            db?.execSQL(
                                "delete from table_user_product_info where uid=?;",
                                arrayOf("0")
                            )
                        } else {
                            // Runs only when uid "0" had rows and the cursor moved to the first
                            // one; the "5031" row stays under uid "0".
                            db?.execSQL(
                                "delete from table_user_product_info where uid=? and dtype!=?;",
                                arrayOf(
                                    "0",
                                    "5031"
                                )
                            )
                        }
                    }
                }
                // The rawQuery for the outer cursor ran before beginTransaction, so only the
                // copies and the delete belong to this transaction.
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                // The outer cursor is closed here; each per-row cursor was already closed inside
                // the loop.
                WelderexAppDBApi.closeCursor(cursor)
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }
}
