package cn.telleto.android.digitize.repo.database.api

import com.welderex.log.api.WelderexLogApi
import welderex.hub.DatabaseProvider

/** Lesson data of other users the app shows (the ranking rows of table_user_rank_info). */
object DBLessonApi {
    private const val TAG = "DBLessonApi"

    /** Sets the name and head of user [userId] in the rankings of [dtype]. */
    fun saveUserInfo(dtype: String?, userId: String, name: String?, head: String?) {
        try {
            DatabaseProvider.open(true)?.execSQL(
                "update table_user_rank_info set name=?,head=? where dtypeId=? and uid=?;",
                arrayOf(name, head, dtype, userId)
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }
}
