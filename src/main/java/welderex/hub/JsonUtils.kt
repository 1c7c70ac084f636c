package welderex.hub

import org.json.JSONArray
import org.json.JSONObject

/** org.json reads of the training pages' messages; a missing value gives "" or null. */
object JsonUtils {

    @JvmStatic
    fun getString(key: String, obj: JSONObject?): String = JsonHelper.optString(key, obj)

    @JvmStatic
    fun getArray(key: String, obj: JSONObject?): JSONArray? = JsonHelper.optArray(key, obj)

    @JvmStatic
    fun toObject(json: String?): JSONObject? = JsonHelper.parseObject(json)

    /** The array's items in order (each as the value org.json holds). */
    @JvmStatic
    fun toList(array: JSONArray?): List<Any?> =
        if (array == null) emptyList() else (0 until array.length()).map { array.opt(it) }

    @JvmStatic
    fun toJson(values: IntArray): JSONArray = JSONArray().apply { values.forEach { put(it) } }
}
