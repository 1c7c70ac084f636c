package welderex.hub

import org.json.JSONObject

/** The video list of a lesson module (its lesson dictionary's "data/data.json"), kept by dtype. */
object LessonVideoStore {

    fun saveVideoList(dtype: String, data: JSONObject) {
        var stored by PreferenceDelegate("data_home_video_list_$dtype", "")
        stored = data.toString()
    }
}
