package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.log.api.WelderexLogApi
import java.util.Calendar

/**
 * Today's daily-study picks (table_daily_words_study_info, keyed by local midnight): a pick with
 * a modify_time counts as studied.
 */
object DailyStudyStore {
    private const val TAG = "DailyStudyStore"

    /** Marks today's pick [uwid] of the column [type] as studied now. */
    fun save(type: String, uwid: String) {
        try {
            val db = BaseApplication.applicationHolder.getApplication2().openDatabase(true) ?: return
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            db.execSQL(
                "update table_daily_words_study_info set modify_time=? where uwid=? and zero_time=? and type=?;",
                arrayOf<Any?>(System.currentTimeMillis(), uwid, calendar.timeInMillis, type)
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }
}
