package welderex.hub

import org.json.JSONArray
import org.json.JSONObject

/**
 * Null-tolerant reads of org.json values for the lesson and word pages: a missing key or object
 * gives "" / an empty object / null instead of throwing.
 */
object JsonHelper {

    @JvmStatic
    fun getInstance(): JsonHelper = this

    /** The value under [key] as text; "" when [obj] is null or the key is absent or null. */
    @JvmStatic
    fun optString(key: String, obj: JSONObject?): String =
        if (obj == null || obj.isNull(key)) "" else obj.optString(key, "")

    /** The object under [key], or a new empty object, so callers can read and put on it. */
    @JvmStatic
    fun optObject(key: String, obj: JSONObject?): JSONObject = obj?.optJSONObject(key) ?: JSONObject()

    /** The array under [key], or null when absent or not an array. */
    @JvmStatic
    fun optArray(key: String, obj: JSONObject?): JSONArray? = obj?.optJSONArray(key)

    /** The parsed object, or null for null or malformed text. */
    @JvmStatic
    fun parseObject(json: String?): JSONObject? =
        if (json.isNullOrEmpty()) null else try {
            JSONObject(json)
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    fun toJsonArray(list: List<*>?): JSONArray = JSONArray().apply { list?.forEach { put(it) } }

    @JvmStatic
    fun toStringList(array: JSONArray?): List<String> =
        if (array == null) emptyList() else (0 until array.length()).map { array.optString(it) }
}
