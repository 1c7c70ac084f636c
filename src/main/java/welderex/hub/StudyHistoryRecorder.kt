package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

/**
 * Records a word studied on a daily-study page as learned today (table_learning_info, source =
 * the column type), so the review tasks and the next recommendation see it.
 */
object StudyHistoryRecorder {
    private const val TAG = "StudyHistoryRecorder"

    fun record(type: String, uwid: String) {
        try {
            BaseApplication.openDatabase(false)?.execSQL(
                "replace into table_learning_info(uid,source,zero_time,uwid,status,state,modify_time) values (?,?,?,?,?,?,?);",
                arrayOf<Any?>(
                    WelderexAppAccountApi.getCurrentLoginUserUid(), type, DayClock.today(), uwid, 1, 1,
                    WelderexAppEnvApi.getServertime() / 1000
                )
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }
}
