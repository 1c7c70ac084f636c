package welderex.hub

import org.json.JSONObject

/**
 * Keeps the "data/data.json" of a lesson (read from its dictionary or downloaded) under the
 * lesson's dtype, in the app's preference store.
 */
object DataWriter {

    @JvmStatic
    fun writeData(dtype: String?, data: JSONObject?) {
        if (dtype.isNullOrEmpty() || data == null) return
        PreferenceDelegate.PreferenceWriter.writeValue("lesson_data_$dtype", data.toString())
    }
}
