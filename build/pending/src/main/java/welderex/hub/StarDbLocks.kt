package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

/** The star statements' (table_star_statement) lock and log tag, and their writes. */
object StarDbLocks {
    val tag: String by lazy { StarDbLocks::class.java.simpleName }

    /** Records [score] for [key] of [module] and [dtype] for the current user, to be synced. */
    fun insertStatement(score: Int, module: String, dtype: String, key: String) {
        synchronized(this) {
            try {
                DatabaseProvider.getDatabase(true)?.execSQL(
                    "replace into table_star_statement(uid,module,key,dtype,score,state,modify_time) values(?,?,?,?,?,?,?);",
                    arrayOf<Any?>(WelderexAppAccountApi.currentLoginUserUid, module, key, dtype, score, 1, WelderexAppEnvApi.getTs())
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }
    }
}
