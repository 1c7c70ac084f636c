package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

/** The lock and log tag of the star-statement table (table_star_statement). */
object StarDbLocks {
    val tag: String by lazy { "StarStatementDb" }

    /** Adds a star statement of the current user, to be synced (state 1). */
    fun insertStatement(score: Int, module: String, dtype: String, key: String) {
        synchronized(this) {
            try {
                DatabaseProvider.open(true)?.execSQL(
                    "replace into table_star_statement (uid,key,module,dtype,score,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                    arrayOf(WelderexAppAccountApi.currentLoginUserUid, key, module, dtype, score, 1, WelderexAppEnvApi.ts)
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }
    }
}
