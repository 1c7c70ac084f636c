package welderex.hub

import com.google.gson.JsonElement
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

/**
 * The search screen's local data: the cache of suggestion replies (table_suggestion_info, one row
 * per search text) and the check whether a word belongs to a book's dictionary.
 */
object DictRepositoryHelper {
    private const val TAG = "DictRepositoryHelper"
    private const val SUGGEST_DTYPE = 8012

    /** The cached suggestion reply for [query], null when none is cached. */
    fun loadSuggestion(query: String): ByteArray? {
        val db = DatabaseProvider.getDatabase(false) ?: return null
        val cursor = try {
            db.rawQuery(
                "select data from table_suggestion_info where dtype=? and key=?;",
                arrayOf(SUGGEST_DTYPE.toString(), query)
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            return null
        }
        try {
            return if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor.moveToFirst()
                cursor.getBlob(0)
            } else {
                null
            }
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
    }

    /** Keeps [data] as the suggestion reply for [query]. */
    fun saveSuggestion(query: String, data: ByteArray) {
        try {
            DatabaseProvider.getDatabase(false)?.execSQL(
                "replace into table_suggestion_info(dtype,key,data,dataver,cachetime) values(?,?,?,?,?);",
                arrayOf<Any?>(SUGGEST_DTYPE, query, data, "", WelderexAppEnvApi.getTs())
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /** Whether the dictionary of the book [dtype] has an entry for [word]. */
    fun containsWord(word: String, dtype: String): Boolean =
        DictRepository.query(JsonElement::class.java, GsonProvider.getGson(), word, DictRepository.dictOf(dtype)) != null
}
