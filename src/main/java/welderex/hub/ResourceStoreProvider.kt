package welderex.hub

import com.welderex.framework.repo.db.pojo.AppResourceInfo
import com.welderex.log.api.WelderexLogApi

/** Reads downloaded resources (table_app_resource_info: one value per group and key). */
class ResourceStoreProvider {
    companion object Default {
        const val loggerTag = "AppResourceStore"

        /** The stored value of [key] in group [domain], or null when there is none or the read fails. */
        fun readBytes(domain: String, key: String): ByteArray? = try {
            var value: ByteArray? = null
            DatabaseProvider.getDatabase(true)?.rawQuery(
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
