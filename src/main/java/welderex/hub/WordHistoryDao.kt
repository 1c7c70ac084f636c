/*
 * Reads pages of the signed-in user's lookup history from table_history: one uwid per row, newest
 * modify_time first, skipping rows whose state is 3.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

/** The current user's looked-up words (table_history). */
object WordHistoryDao {
    val tag: String by lazy { WordHistoryDao::class.java.simpleName }

    /** A page of the uwids looked up in dictionary [dtype], newest first: [limit] from [offset]. */
    fun queryHistory(offset: Int, limit: Int, dtype: String): ArrayList<String?> {
        val list = ArrayList<String?>()
        var c: Cursor? = null
        try {
            // Limit and offset are bound as text, so offset 20 with limit 20 returns the 21st to
            // 40th newest rows.
            c = DatabaseProvider.getDatabase(false)?.rawQuery(
                "select uwid from table_history where uid=? and dtype=? and state!=? order by modify_time desc limit ? offset ?",
                arrayOf(WelderexAppAccountApi.currentLoginUserUid, dtype, "3", limit.toString(), offset.toString())
            )
            WelderexAppDBApi.safeQuery(c) { list.add(it.getString(0)) }
        } catch (e: Exception) {
            // A failing query is logged, and any rows already added are still returned.
            WelderexLogApi.exception(tag, e)
        } finally {
            WelderexAppDBApi.closeCursor(c)
        }
        return list
    }
}
