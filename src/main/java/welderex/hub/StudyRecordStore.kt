package welderex.hub

import android.content.Context
import com.welderex.framework.base.AppBaseApplication

/**
 * Per-word study records of the training and lesson pages: each plan keeps a preference file
 * (e.g. "wys_ehhe_8012_wys_fytx") whose keys ("key_word_recoder_score_<uwid>") hold the state or
 * score the web page reported for that word.
 */
object StudyRecordStore {

    private fun prefs(file: String) =
        AppBaseApplication.appContext.getSharedPreferences(file, Context.MODE_PRIVATE)

    /** How many of [keys] hold a positive value in [file]. */
    fun countStudied(file: String, keys: List<String>): Int {
        val prefs = prefs(file)
        return keys.count { (prefs.getString(it, null)?.trim()?.toDoubleOrNull() ?: 0.0) > 0 }
    }

    fun getValue(file: String, key: String): String? = prefs(file).getString(key, null)

    fun put(file: String, key: String, value: String?) {
        prefs(file).edit().putString(key, value).apply()
    }
}
