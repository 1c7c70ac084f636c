package welderex.hub

import android.content.Context
import com.welderex.framework.base.AppBaseApplication

/**
 * Which entries of a study module (by its dtype) have been learned, kept in the app's
 * preferences: one set of entry keys per dtype.
 */
object LearnRecordStore {
    private const val PREFS = "learn_record"

    private fun prefs() = AppBaseApplication.application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Records the entry [key] of the module [dtype] as learned. */
    @Synchronized
    fun save(dtype: String, key: String) {
        val keys = HashSet(prefs().getStringSet(dtype, emptySet()) ?: emptySet())
        if (keys.add(key)) prefs().edit().putStringSet(dtype, keys).apply()
    }

    /** How many entries of the module [dtype] have been learned. */
    fun count(dtype: String?): Int =
        if (dtype.isNullOrEmpty()) 0 else prefs().getStringSet(dtype, emptySet())?.size ?: 0

    /** Whether the entry [key] of the module [dtype] has been learned (a lesson played …). */
    fun contains(dtype: String?, key: String?): Boolean =
        !dtype.isNullOrEmpty() && !key.isNullOrEmpty() && prefs().getStringSet(dtype, emptySet())?.contains(key) == true

    /** The learned entries of the module [dtype]. */
    fun keys(dtype: String?): List<String> =
        if (dtype.isNullOrEmpty()) emptyList() else prefs().getStringSet(dtype, emptySet())?.toList() ?: emptyList()
}
