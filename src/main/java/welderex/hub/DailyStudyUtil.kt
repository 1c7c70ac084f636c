package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import java.util.Calendar

/**
 * Today's rows of table_daily_words_study_info: how many of a type were studied today (dtype
 * "8215", modify_time set), and marking one studied (its modify_time, in server seconds). Rows are
 * keyed by the local midnight (zero_time) they were picked on. The same queries as
 * RecommendSaver's, which is not compiled.
 */
object DailyStudyUtil {

    private const val TAG = "DailyStudyUtil"

    private fun todayZeroTime(): Long = Calendar.getInstance().apply {
        timeInMillis = System.currentTimeMillis()
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** Rows of [type] studied today; 0 for a null type or a failed query. */
    @JvmStatic
    fun getTodayStudyCount(type: Int?): Int {
        if (type == null) return 0
        var cursor: Cursor? = null
        var count = 0
        try {
            cursor = BaseApplication.openDatabase(false)?.rawQuery(
                "select count(*) FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ? and modify_time!=?;",
                arrayOf(todayZeroTime().toString(), type.toString(), "8215", "0")
            )
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                count = cursor.getInt(0)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return count
    }

    /** Marks today's row of [uwid] studied now; a null dtype stands for "8215". No row, no change. */
    @JvmStatic
    fun updateModifyTime(category: Int?, uwid: String?, dtype: String?) {
        if (uwid.isNullOrEmpty() || category == null) return
        synchronized(this) {
            try {
                BaseApplication.openDatabase(true)?.execSQL(
                    "update table_daily_words_study_info set modify_time=? where zero_time=? and uwid=? and type = ? and dtype = ?",
                    arrayOf<Any>(
                        WelderexAppEnvApi.getServertime() / 1000L, todayZeroTime().toString(), uwid,
                        category, dtype ?: "8215"
                    )
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }
}
