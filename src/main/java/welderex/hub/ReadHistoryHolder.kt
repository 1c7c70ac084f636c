/*
 * Loads one user's reading-history rows from the app database, oldest modify_time first,
 * optionally limited to one source, and turns each row into a ReadHistoryEntity. The database
 * manager is prepared before the database is opened, the cursor is read row by row, and it is
 * passed to closeCursor in every case before the collected list is returned.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ReadHistoryEntity
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class ReadHistoryHolder {
    companion object {
        private val tag by lazy { ReadHistoryHolder::class.java.simpleName }

        // 返回查询结果
        fun queryReadHistory(uid: String, category: String?): ArrayList<ReadHistoryEntity> {
            val list = ArrayList<ReadHistoryEntity>()
            var cursor: Cursor? = null
            try {
                BaseApplication.databaseManager.prepare()
                // If openDatabase returns null, no query runs and cursor stays null.
                val database: SQLiteDatabase? = BaseApplication.openDatabase(false)
                // A null or empty category selects all of the user's rows; any other value must
                // equal the row's source.
                if (category == null || category.isEmpty()) {
                    val categorySQL = "select * from table_reading_history where uid=? order by modify_time asc;"
                    cursor = database?.rawQuery(categorySQL, arrayOf(uid))
                } else {
                    val categorySQL = "select * from table_reading_history where uid=? and source=? order by modify_time asc;"
                    cursor = database?.rawQuery(categorySQL, arrayOf(uid, category))
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // moveToFirst followed by moveToNext until isAfterLast visits each row once,
                    // in query order.
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val currentWordHistory = ReadHistoryEntity()
                        val progress = cursor.getInt(cursor.getColumnIndexOrThrow("progress"))
                        val result = cursor.getString(cursor.getColumnIndexOrThrow("result"))
                        val source = cursor.getString(cursor.getColumnIndexOrThrow("source"))
                        val input = cursor.getString(cursor.getColumnIndexOrThrow("input"))
                        val type = cursor.getInt(cursor.getColumnIndexOrThrow("type"))
                        val longModifyTime = cursor.getLong(cursor.getColumnIndexOrThrow("modify_time"))

                        currentWordHistory.source = source
                        // The type column lands in taskIndex.
                        currentWordHistory.taskIndex = type

                        currentWordHistory.progress = progress
                        currentWordHistory.modifyTime = longModifyTime
                        currentWordHistory.result = result
                        currentWordHistory.userInput = input
                        list.add(currentWordHistory)
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                // Any exception, such as a column missing for getColumnIndexOrThrow, is only
                // logged, so the rows read before it are still returned.
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return list
        }
    }
}
