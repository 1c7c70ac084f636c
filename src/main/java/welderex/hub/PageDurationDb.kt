/*
 * Stores and reads per-user, per-day page duration totals in table_page_during_info, keyed by
 * login uid, the env zero time divided by 1000, and an integer type. recordDuration and
 * processAllRecords write while holding DbLocks.dbLock, and the two read paths query without it.
 * Each method fetches the current uid first, opens the database through DatabaseProvider, and
 * hands cursors to WelderexAppDBApi helpers. Any exception is logged under the lock's name and
 * then dropped, so callers never see a failure. The readers then return whatever their holder
 * object contains.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import java.util.Arrays
import org.sqlite.database.sqlite.SQLiteDatabase

object PageDurationDb {
    @JvmStatic
    fun recordDuration(type: Int, duration: Long) {
        // The uid is read before the lock is taken, so the row is keyed to the user logged in at
        // call time.
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        synchronized(DbLocks.dbLock) {
            // Zero and negative durations are dropped, so a row is never created or changed by
            // them.
            if (duration <= 0) {
                return
            }
            try {
                // Scaled down by 1000 so it matches the stored zero_time values, e.g. 86400000
                // becomes 86400.
                val zeroTime = WelderexAppEnvApi.getZeroTime() / 1000
                val db = DatabaseProvider.openDatabase(true)
                val cursor = db?.rawQuery(
                    "select * from table_page_during_info where uid=? and zero_time=? and type=?;",
                    arrayOf<String?>(uid, zeroTime.toString(), type.toString())
                )
                // An existing row for this uid, day and type has the new duration added to its
                // total. Otherwise a fresh row is written. Both branches set state to 2 and
                // modify_time to the current timestamp.
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // The lookup cursor is closed before execSQL in both branches.
                    WelderexAppDBApi.closeCursor(cursor)
                    db?.execSQL(
                        "update table_page_during_info set duration=duration+?, modify_time=?, state=? where uid=? and zero_time=? and type=?;",
                        arrayOf<Any?>(
                            duration,
                            WelderexAppEnvApi.getTs(),
                            2,
                            uid,
                            zeroTime,
                            type
                        )
                    )
                } else {
                    WelderexAppDBApi.closeCursor(cursor)
                    // This branch runs when no matching row was found, so the REPLACE acts as an
                    // insert of the first duration for that day and type.
                    db?.execSQL(
                        "replace into table_page_during_info(uid,zero_time,duration,state,modify_time,type) values (?,?,?,?,?,?);",
                        arrayOf<Any?>(
                            uid,
                            zeroTime,
                            duration,
                            2,
                            WelderexAppEnvApi.getTs(),
                            type
                        )
                    )
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DbLocks.dbLock.lockName, e)
            }
        }
    }

    /**
     * Returns the latest day strictly before today that has a row for the current user whose state
     * is not 3. Today itself is excluded by zero_time<?.
     */
    @JvmStatic
    val lastZeroTime: Long
        get() {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val zeroTime = LongRef()
            try {
                val newZeroTime: Long = WelderexAppEnvApi.getZeroTime() / 1000
                val db = DatabaseProvider.openDatabase(false)
                val cursor: Cursor? = db?.rawQuery(
                    "select max(zero_time) from table_page_during_info where uid=? and zero_time<? and state!=?;",
                    arrayOf<String?>(uid, newZeroTime.toString(), "3")
                )
                // LongCursorCallback writes the max(zero_time) result into the zeroTime holder,
                // which is returned after the try block.
                WelderexAppDBApi.safeQuery(
                    cursor,
                    LongCursorCallback(
                        zeroTime
                    )
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(DbLocks.dbLock.lockName, e)
            }
            return zeroTime.value
        }

    @JvmStatic
    fun getZeroTimeCount(vararg types: Int): Int {
        val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()
        // The query works on a copy of the vararg array, and the caller's array is only read.
        val typesCopy = Arrays.copyOf(types, types.size)
        val count = CounterRef()
        try {
            val zeroTime = WelderexAppEnvApi.getZeroTime() / 1000
            val db = DatabaseProvider.openDatabase(false)
            val cursor: Cursor?
            // Special case, all types
            if (typesCopy.asList().contains(0)) {
                cursor = db?.rawQuery(
                    "select count(distinct(zero_time)) from table_page_during_info where uid=? and zero_time<=? and state!=?;",
                    arrayOf<String?>(uid, zeroTime.toString(), "3")
                )
            } else {
                // The IN list is built from the copied types and spliced into the SQL text, while
                // uid, zero time and state stay bound parameters.
                val args =
                    "select count(distinct(zero_time)) from table_page_during_info where uid=? and zero_time<=? and state!=? and type in ${
                        DatabaseProvider.buildInClause(
                            *typesCopy
                        )
                    };"
                cursor = db?.rawQuery(args, arrayOf<String?>(uid, zeroTime.toString(), "3"))
            }
            WelderexAppDBApi.safeQuery(cursor, IntCursorCallback(count))
        } catch (e: Exception) {
            WelderexLogApi.exception(DbLocks.dbLock.lockName, e)
        }
        return count.value
    }

    @JvmStatic
    fun processAllRecords() {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        synchronized(DbLocks.dbLock) {
            val db = CaptureRef<SQLiteDatabase>()
            val args = CaptureRef<String>()
            val resultCursor = CaptureRef<Cursor>()
            try {
                db.value = DatabaseProvider.openDatabase(true)
                args.value =
                    "select * from table_page_during_info where uid=?;"
                val cursor: Cursor? = db.value?.rawQuery(
                    "select * from table_page_during_info where uid=?;",
                    arrayOf<String?>("0")
                )
                // The transaction begins after the query is issued and before the callback walks
                // the cursor.
                db.value?.beginTransaction()
                WelderexAppDBApi.safeQuery(
                    cursor,
                    MigrationCallback(
                        args,
                        resultCursor,
                        db,
                        uid
                    )
                )
                // This point is reached only if the callback finished without throwing. The
                // finally block calls commitTransaction whether or not it was reached.
                db.value?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(DbLocks.dbLock.lockName, e)
            } finally {
                WelderexAppDBApi.commitTransaction(db.value)
            }
        }
    }
}
