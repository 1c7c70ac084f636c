package cn.telleto.android.digitize.repo.database.api

import com.welderex.log.api.WelderexLogApi
import welderex.hub.DatabaseProvider

/** Stored data of lessons and their users (more members live with their callers' areas). */
object DBLessonApi {
    private const val TAG = "DBLessonApi"

    /** Keeps the name and head (avatar) of user [uid] (table_user_desc); [dtype] names the app asking. */
    fun saveUserInfo(dtype: String?, uid: String, name: String?, head: String?) {
        try {
            DatabaseProvider.getDatabase(true)?.execSQL(
                "replace into table_user_desc(user_id,head,name) values(?,?,?)",
                arrayOf<Any?>(uid, head, name)
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }
}
