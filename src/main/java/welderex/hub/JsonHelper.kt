package welderex.hub

import org.json.JSONArray
import org.json.JSONObject

/**
 * Null-safe reads of org.json values: a missing key or a null object gives "" for a string and an
 * empty object or array otherwise; text that is not JSON parses to an empty object.
 */
object JsonHelper {

    @JvmStatic
    fun getInstance(): JsonHelper = this

    @JvmStatic
    fun parseObject(json: String?): JSONObject =
        if (json.isNullOrEmpty()) JSONObject() else runCatching { JSONObject(json) }.getOrElse { JSONObject() }

    @JvmStatic
    fun optString(key: String, obj: JSONObject?): String = obj?.optString(key) ?: ""

    @JvmStatic
    fun optObject(key: String, obj: JSONObject?): JSONObject = obj?.optJSONObject(key) ?: JSONObject()

    @JvmStatic
    fun optArray(key: String, obj: JSONObject?): JSONArray = obj?.optJSONArray(key) ?: JSONArray()

    @JvmStatic
    fun toJsonArray(list: Collection<*>?): JSONArray = JSONArray().apply { list?.forEach { put(it) } }

    @JvmStatic
    fun toStringList(array: JSONArray?): List<String> =
        if (array == null) emptyList() else List(array.length()) { array.optString(it) }
}
