package welderex.hub

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

/** The data-center version of a user's synced data set (table_data_center_version). */
object SyncKeys {
    private const val TAG = "SyncKeys"

    /** The version last stored for [syncKey] ("0" when none). */
    fun sign(uid: String, syncKey: String): String? {
        var version: String? = null
        try {
            val cursor = DatabaseProvider.open(false)?.rawQuery(
                "SELECT version FROM table_data_center_version WHERE serverTag=? and uid=?;", arrayOf(syncKey, uid)
            )
            WelderexAppDBApi.safeQuery(cursor) { if (version == null) version = it.getString(0) }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        return version ?: "0"
    }

    /** Stores [version] as the version of [syncKey]. */
    fun store(uid: String, syncKey: String, version: String) {
        try {
            DatabaseProvider.open(true)?.execSQL(
                "replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                arrayOf(syncKey, version, uid, WelderexAppEnvApi.ts)
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }
}
