/*
 * Turns a JSON string into a DsdBean that holds the file length, name, version, url, crc and md5,
 * plus slice and mirror lists. Each slice and mirror is stamped with the package name and type.
 * parseDsd reads the top-level fields and hands the "slices" and "mirrors" objects to
 * parseSliceList and parseServerList. Those two build one entry per key and keep only the entries
 * whose check() passes. Every parser logs exceptions under logTag and returns null instead of
 * throwing.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DsdBean
import cn.telleto.android.digitize.pojo.ServerInfo
import cn.telleto.android.digitize.pojo.SliceInfo

import com.welderex.log.api.WelderexLogApi

import org.json.JSONObject

object DsdJsonUtils {
    /**
     * Computed once on first use and shared by every parser's exception logging.
     */
    val logTag by lazy {
        DsdJsonUtils::class.java.simpleName
    }

    object DsdJsonParser {
        fun parseDsd(packageType: Int, dsdJson: String?, packageName: String?): DsdBean? {
            // A null or empty JSON string or package name yields null before any parsing.
            if (dsdJson.isNullOrEmpty() || packageName.isNullOrEmpty()) {
                return null
            }
            try {
                // Malformed JSON throws here and ends in the catch, giving null. Missing top-level
                // fields read as 0 or an empty string through optLong and optString.
                val dsdJsonObj = JSONObject(dsdJson)
                val dsdBean = DsdBean().apply {
                    length = dsdJsonObj.optLong("length")
                    fileName = dsdJsonObj.optString("filename")
                    ver = dsdJsonObj.optString("ver")
                    url = dsdJsonObj.optString("url")
                    crc = dsdJsonObj.optString("crc")
                    md5 = dsdJsonObj.optString("md5")
                    sliceList = parseSliceList(
                        packageType,
                        packageName,
                        dsdJsonObj.optJSONObject("slices")
                    )
                    serverList = parseServerList(
                        packageType,
                        packageName,
                        dsdJsonObj.optJSONObject("mirrors")
                    )
                }
                // A bean failing check() also ends in null, the same result as a parse error.
                if (dsdBean.check()) {
                    return dsdBean
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
            return null
        }

        fun parseServerList(packageType: Int, packageName: String?, mirrors: JSONObject?): ArrayList<ServerInfo>? {
            if (mirrors == null) {
                return null
            }
            // Key names themselves are ignored; only the nested object under each key is read.
            val servers = mirrors.keys()
            // The list is created lazily, so null means either there was no mirrors object or no
            // entry passed check().
            var serverList: ArrayList<ServerInfo>? = null
            try {
                while (servers.hasNext()) {
                    // If a key's value is not an object, item is null and server_url stays null;
                    // whether that entry is kept depends on ServerInfo.check(). Example:
                    // {"a":{"url":"u1"},"b":{"url":"u2"}} gives two entries with urls u1 and u2 if
                    // both pass.
                    val item = mirrors.optJSONObject(servers.next())
                    val serverInfo = ServerInfo().apply {
                        package_name = packageName
                        package_type = packageType
                        server_url = item?.optString("url")
                    }
                    if (serverInfo.check()) {
                        if (serverList == null) {
                            serverList = ArrayList()
                        }
                        serverList.add(serverInfo)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
                // An exception partway through drops the entries already gathered.
                return null
            }
            return serverList
        }

        fun parseSliceList(packageType: Int, packageName: String?, slices: JSONObject?): ArrayList<SliceInfo>? {
            if (slices == null) {
                return null
            }
            val slice = slices.keys()
            // As with mirrors, null means there was no slices object or no slice passed check().
            var sliceList: ArrayList<SliceInfo>? = null
            try {
                while (slice.hasNext()) {
                    val item = slices.optJSONObject(slice.next())
                    val sliceInfo = SliceInfo().apply {
                        package_name = packageName
                        package_type = packageType
                        slice_name = item?.optString("name")
                        slice_crc = item?.optString("crc")
                        slice_md5 = item?.optString("md5")
                        // A missing nested object or field makes size, ppos and pos all 0, through
                        // either optLong or the elvis default.
                        slice_size = item?.optLong("length") ?: 0
                        slice_ppos = item?.optLong("ppos") ?: 0
                        slice_pos = item?.optLong("pos") ?: 0
                    }
                    if (sliceInfo.check()) {
                        if (sliceList == null) {
                            sliceList = ArrayList()
                        }
                        sliceList.add(sliceInfo)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
                // Any exception discards slices that were already parsed.
                return null
            }
            return sliceList
        }
    }
}
