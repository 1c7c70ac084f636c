package welderex.hub

import android.database.Cursor
import org.sqlite.database.sqlite.SQLiteDatabase

/** Reads the first column of a row as a Long into [ref]. */
class LongCursorCallback(private val ref: LongRef) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        ref.value = cursor.getLong(0)
    }
}

/** Reads the first column of a row as an Int into [ref]. */
class IntCursorCallback(private val ref: CounterRef) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        ref.value = cursor.getInt(0)
    }
}

/**
 * Moves one page-time row kept under uid "0" (time spent before signing in) to [uid]: added to
 * the signed-in user's row of the same day and type, or stored as a new row; the "0" row is then
 * removed. [args] holds the select statement, [resultCursor] the lookup of the user's row.
 */
class MigrationCallback(
    private val args: CaptureRef<String>,
    private val resultCursor: CaptureRef<Cursor>,
    private val db: CaptureRef<SQLiteDatabase>,
    private val uid: String
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        // Signed out, the rows are already the "0" user's own.
        if (uid == "0") return
        val database = db.value ?: return
        val zeroTime = cursor.getLong(cursor.getColumnIndexOrThrow("zero_time"))
        val type = cursor.getInt(cursor.getColumnIndexOrThrow("type"))
        val duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"))
        val modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow("modify_time"))
        args.value = "select * from table_page_during_info where uid=? and zero_time=? and type=?;"
        resultCursor.value = database.rawQuery(args.value, arrayOf(uid, zeroTime.toString(), type.toString()))
        val exists = (resultCursor.value?.count ?: 0) > 0
        resultCursor.value?.close()
        if (exists) {
            database.execSQL(
                "update table_page_during_info set duration=duration+?, modify_time=?, state=? where uid=? and zero_time=? and type=?;",
                arrayOf<Any?>(duration, modifyTime, 2, uid, zeroTime, type)
            )
        } else {
            database.execSQL(
                "replace into table_page_during_info(uid,zero_time,duration,state,modify_time,type) values (?,?,?,?,?,?);",
                arrayOf<Any?>(uid, zeroTime, duration, 2, modifyTime, type)
            )
        }
        database.execSQL(
            "delete from table_page_during_info where uid=? and zero_time=? and type=?;",
            arrayOf<Any?>("0", zeroTime, type)
        )
    }
}
