/*
 * Moves learning records kept under uid "0" into a real user's rows inside one database
 * transaction. One cursor reads the uid "0" rows. For each of them, a second query checks whether
 * the user already has a row with the same source and uwid before inserting. @Synchronized on the
 * companion makes concurrent calls run one at a time.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class LearningInfoSync {
    companion object Sync {
        val tag by lazy { LearningInfoSync::class.java.simpleName }

        /**
         * Copies the learning records stored under uid "0" to [uid] where that user has none yet,
         * then deletes the records of uid "0".
         */
        @Synchronized
        fun syncLearningInfo(uid: String) {
            var cursor: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                try {
                    db = BaseApplication.instance.openDatabase(true)
                    cursor = db?.rawQuery("select * from table_learning_info where uid=?;", arrayOf("0"))
                    db?.beginTransaction()
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val source = cursor.getString(cursor.getColumnIndex("source"))
                            val zeroTime = cursor.getLong(cursor.getColumnIndex("zero_time"))
                            val uwid = cursor.getString(cursor.getColumnIndex("uwid"))
                            val state = cursor.getInt(cursor.getColumnIndex("state"))
                            val status = cursor.getInt(cursor.getColumnIndex("status"))
                            val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))

                            val userRowCursor = db?.rawQuery("select * from table_learning_info where uid=? and source=? and uwid=?;", arrayOf(uid, source, uwid))
                            // Example: uid "0" has (A,1) and (B,2) and the user already has (A,1).
                            // Only (B,2) is copied, the user's own (A,1) values are kept, and both
                            // uid "0" rows are deleted afterwards.
                            if (!WelderexAppDBApi.isCursorNotEmpty(userRowCursor)) {
                                db?.execSQL("replace into table_learning_info(uid,source,zero_time,uwid,status,state,modify_time) values (?,?,?,?,?,?,?);", arrayOf(uid, source, zeroTime, uwid, status, state, modifyTime))
                            }
                            WelderexAppDBApi.closeCursor(userRowCursor)
                            cursor.moveToNext()
                        }
                        // The delete runs only when uid "0" had rows.
                        db?.execSQL("delete from table_learning_info where uid=?;", arrayOf("0"))
                    }
                    // Any exception skips this mark; it is logged and not rethrown, so callers
                    // cannot tell that the sync failed.
                    db?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                }
            } finally {
                // The finally block closes the outer cursor and passes db to commitTransaction
                // whether the transaction was marked successful or not.
                WelderexAppDBApi.closeCursor(cursor)
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }
}
