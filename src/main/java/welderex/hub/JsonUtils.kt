package welderex.hub

import org.json.JSONArray
import org.json.JSONObject

/**
 * org.json reads for the web pages' messages: a missing key or a null object gives "" for a string
 * and null for an array; text that is not JSON gives null.
 */
object JsonUtils {

    @JvmStatic
    fun toObject(json: String?): JSONObject? =
        if (json.isNullOrEmpty()) null else runCatching { JSONObject(json) }.getOrNull()

    @JvmStatic
    fun getString(key: String, obj: JSONObject?): String = obj?.optString(key) ?: ""

    @JvmStatic
    fun getArray(key: String, obj: JSONObject?): JSONArray? = obj?.optJSONArray(key)

    @JvmStatic
    fun toList(array: JSONArray?): List<Any?> =
        if (array == null) emptyList() else List(array.length()) { array.opt(it) }

    @JvmStatic
    fun toJson(values: IntArray): JSONArray = JSONArray().apply { values.forEach { put(it) } }
}
