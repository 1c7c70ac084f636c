/*
 * Reads and writes app resources kept under a domain and a key, handing all work to
 * ResourceStoreProvider.Default. The two query methods open the database through DatabaseProvider
 * and match keys by their AppResourceInfo.getMD5 form against res_key_md5. They log any exception
 * instead of throwing it. Byte reads and both writes pass straight to the provider; the writes are
 * synchronized on this object, while the reads are not.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.pojo.AppResourceInfo
import com.welderex.log.api.WelderexLogApi

object AppResourceStore {

    fun queryValuesByKeys(list: ArrayList<String>, domain: String): ArrayList<String> {
        return ResourceStoreProvider.Default.run {
            val values = ArrayList<String>()
            try {
                // Each key is hashed before matching, so callers pass raw keys. A query runs only
                // when the clause is longer than two characters; a null clause counts as length 0
                // and leaves the result empty.
                val keys = DatabaseProvider.buildInClause(list.map { AppResourceInfo.getMD5(it) })
                if ((keys?.length ?: 0) > 2) {
                    val database = DatabaseProvider.getDatabase(false)
                    // An empty domain drops the res_group filter, so every group is searched.
                    val cursor = if (domain.isEmpty()) {
                        database?.rawQuery(
                            "SELECT res_value FROM table_app_resource_info WHERE res_value NOT NULL AND res_key_md5 in $keys;",
                            emptyArray()
                        )
                    } else {
                        database?.rawQuery(
                            "SELECT res_value FROM table_app_resource_info WHERE res_group=? AND res_value NOT NULL AND res_key_md5 in $keys;",
                            arrayOf(domain)
                        )
                    }
                    WelderexAppDBApi.safeQuery(cursor) {
                        it.getString(0)?.let { value -> values.add(value) }
                    }
                }
            } catch (e: Exception) {
                // Values gathered before a failure stay in the returned list.
                WelderexLogApi.exception(loggerTag, e)
            }
            return@run values
        }
    }

    fun getBytes(domain: String, key: String): ByteArray? {
        return ResourceStoreProvider.Default.readBytes(domain, key)
    }

    fun getResourceInfo(domain: String, resKey: String): AppResourceInfo? {
        return ResourceStoreProvider.Default.run {
            var resValue: AppResourceInfo? = null
            try {
                val database = DatabaseProvider.getDatabase(false)
                val cursor = database?.rawQuery(
                    "SELECT res_key, res_value, res_value_md5 FROM table_app_resource_info where res_group=? and res_key_md5=?;",
                    arrayOf(domain, AppResourceInfo.getMD5(resKey))
                )
                WelderexAppDBApi.safeQuery(cursor) {
                    resValue = AppResourceInfo(it)
                }
            } catch (e: Exception) {
                // Any failure yields null, even if a row was already read into resValue.
                WelderexLogApi.exception(loggerTag, e)
                resValue = null
            }
            return@run resValue
        }
    }

    @Synchronized
    fun putString(domain: String, key: String, value: String?, md5: String?) {
        ResourceStoreProvider.Default.saveString(domain, key, value, md5)
    }

    @Synchronized
    fun putBytes(domain: String, key: String, value: ByteArray?) {
        ResourceStoreProvider.Default.saveBytes(domain, key, null, value)
    }

}
