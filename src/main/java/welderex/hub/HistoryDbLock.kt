package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

/**
 * The lookup history (table_history): writes to it hold this object's monitor. A row is one word a
 * user looked up; state 1 added, 2 opened, 3 deleted.
 */
object HistoryDbLock {
    const val tag = "HistoryDbLock"

    /** Records [uwid] in [uid]'s history (as added now), replacing an earlier row of it. */
    fun addHistory(uid: String, uwid: String, dtype: String, gtype: String) {
        synchronized(this) {
            try {
                DatabaseProvider.getDatabase(false)?.execSQL(
                    "replace into table_history(uwid,state,uid,dtype,gtype,modify_time) values(?,?,?,?,?,?);",
                    arrayOf<Any?>(uwid, 1, uid, dtype, gtype, WelderexAppEnvApi.getTs())
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }
    }
}

/** The lookup history under the name the word pages log with. */
typealias HistoryDbHelper = HistoryDbLock
