package welderex.hub

import com.welderex.framework.repo.db.pojo.AppResourceInfo
import com.welderex.log.api.WelderexLogApi

/** Reads and writes downloaded resources (table_app_resource_info: one value per group and key). */
class ResourceStoreProvider {
    companion object Default {
        const val loggerTag = "AppResourceStore"

        private fun database(readonly: Boolean) = DatabaseProvider.getDatabase(readonly)

        /** Stores [value] (text) of [key] in group [domain] with its [md5]. */
        fun saveString(domain: String, key: String, value: String?, md5: String?) = save(domain, key, value, md5)

        /** Stores [value] (bytes) of [key] in group [domain] with its [md5]. */
        fun saveBytes(domain: String, key: String, md5: String?, value: ByteArray?) = save(domain, key, value, md5)

        private fun save(domain: String, key: String, value: Any?, md5: String?) {
            try {
                database(false)?.execSQL(
                    "replace into table_app_resource_info (res_group,res_key,res_key_md5,res_value,res_value_md5) VALUES(?,?,?,?,?);",
                    arrayOf(domain, key, AppResourceInfo.getMD5(key), value, md5)
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(loggerTag, e)
            }
        }

        /** The stored value of [key] in group [domain], or null when there is none or the read fails. */
        fun readBytes(domain: String, key: String): ByteArray? = try {
            var value: ByteArray? = null
            database(true)?.rawQuery(
                "SELECT res_value FROM table_app_resource_info WHERE res_group=? AND res_key_md5=?;",
                arrayOf(domain, AppResourceInfo.getMD5(key))
            )?.use { if (it.moveToFirst() && !it.isNull(0)) value = it.getBlob(0) }
            value
        } catch (e: Exception) {
            WelderexLogApi.exception(loggerTag, e)
            null
        }
    }
}
