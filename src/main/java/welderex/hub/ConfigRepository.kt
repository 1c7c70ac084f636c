package welderex.hub

import android.database.Cursor
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

/**
 * Cached server resources (e.g. "svgs/<char>") with their checksum, in table_product_res_info
 * under dtype "config" (more members live with their callers' areas).
 */
object ConfigRepository {
    private const val TAG = "ConfigRepository"
    private const val DTYPE = "config"

    /** The cached checksum and text of [key]; null when nothing is cached. */
    fun getResource(key: String): Pair<String?, String?>? {
        var c: Cursor? = null
        return try {
            c = DatabaseProvider.getDatabase(false)?.rawQuery(
                "select md5,data from table_product_res_info where dtype=? and key=?",
                arrayOf(DTYPE, key)
            )
            if (c != null && c.moveToFirst()) c.getString(0) to c.getBlob(1)?.toString(Charsets.UTF_8) else null
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            null
        } finally {
            WelderexAppDBApi.closeCursor(c)
        }
    }

    /** Caches [data] under [key] with its checksum [md5]. */
    fun saveResource(key: String, md5: String?, data: ByteArray) {
        try {
            DatabaseProvider.getDatabase(true)?.execSQL(
                "replace into table_product_res_info(dtype,key,md5,data) values(?,?,?,?)",
                arrayOf<Any?>(DTYPE, key, md5, data)
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }
}
