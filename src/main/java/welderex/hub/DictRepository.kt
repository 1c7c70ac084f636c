package welderex.hub

import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

/**
 * Reads the dictionary packages. A dictionary package ("wys_ehhe_<gtype>.dict") is one UTF-8 JSON
 * object of entries: a word id (uwid) names the word's data (a JSON object in the shape of
 * DictWord), "<key>.sugg" the uwids suggested for a search key and "<name>.index" the uwids of a
 * book or unit index. Callers reach it under several names (`store`, `reader`, `instance` …).
 */
object DictRepository {

    private const val TAG = "DictRepository"

    val store: DictRepository get() = this
    val reader: DictRepository get() = this
    val instance: DictRepository get() = this
    val defaultRepo: DictRepository get() = this
    val uwidChecker: DictRepository get() = this

    /** Parsed packages by path, with the file time they were read at. */
    private val packages = HashMap<String, Pair<Long, JSONObject>>()

    /** The dictionary package of [gtype]. */
    fun dictOf(gtype: String): AudioAssets? = WelderexAppLexiconApi.getADict("wys_ehhe_$gtype.dict")

    @Synchronized
    private fun entries(dict: AudioAssets?): JSONObject? {
        val file = dict?.file ?: return null
        if (!file.isFile) return null
        packages[file.absolutePath]?.takeIf { it.first == file.lastModified() }?.let { return it.second }
        return try {
            JSONObject(file.readText(Charsets.UTF_8)).also {
                packages[file.absolutePath] = file.lastModified() to it
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            null
        }
    }

    /** The entry [key] of [dict] read as [clazz]; null when the package or entry is missing. */
    fun <T> query(clazz: Class<T>, gson: Gson, key: String?, dict: AudioAssets?): T? {
        if (key.isNullOrEmpty()) return null
        val entry = entries(dict)?.opt(key) ?: return null
        return try {
            gson.fromJson(entry.toString(), clazz)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            null
        }
    }

    fun <T> readWord(clazz: Class<T>, gson: Gson, uwid: String?, dict: AudioAssets?): T? =
        query(clazz, gson, uwid, dict)

    fun <T> readData(clazz: Class<T>, gson: Gson, key: String?, dict: AudioAssets?): T? =
        query(clazz, gson, key, dict)

    fun queryEntity(clazz: Class<*>, gson: Gson, uwid: String?, dict: AudioAssets?): Any? =
        query(clazz, gson, uwid, dict)

    /** The uwids listed under "[key][ext]" in the dictionary of [gtype]; null when not listed. */
    fun loadIds(key: String?, ext: String, gtype: String): List<String>? {
        if (key.isNullOrEmpty()) return null
        val list = entries(dictOf(gtype))?.optJSONArray(key + ext) ?: return null
        return List(list.length()) { list.optString(it) }
    }

    fun loadIndexWords(name: String?, ext: String, gtype: String): List<String>? = loadIds(name, ext, gtype)

    fun readIndexList(name: String?, ext: String, gtype: String): List<String>? = loadIds(name, ext, gtype)

    /** Whether the word data of [uwid] is in the local word cache (table_word). */
    fun isCached(uwid: String?): Boolean {
        if (uwid.isNullOrEmpty()) return false
        val c = DatabaseProvider.getDatabase(false)
            ?.rawQuery("select 1 from table_word where uwid=?", arrayOf(uwid))
        return try {
            WelderexAppDBApi.isCursorNotEmpty(c)
        } finally {
            WelderexAppDBApi.closeCursor(c)
        }
    }

    /**
     * Whether [uwid] names a saved translation: a number of fewer than nine digits that is a
     * table_translation_participle_detail id (a shorter number may also be a dictionary word).
     */
    fun isTranslationUwid(uwid: String?): Boolean =
        !uwid.isNullOrEmpty() && uwid.length < 9 && uwid.all { it in '0'..'9' } &&
            TranslationDbAccess.getTranslationHistory(uwid.toInt()) != null

    fun isValid(uwid: String?): Boolean = isTranslationUwid(uwid)

    fun isValidWord(uwid: String?): Boolean = isTranslationUwid(uwid)

    /** The entry "[key][ext]" of the dictionary of [gtype] as JSON text; null when not there. */
    fun lookupJsonValue(key: String?, ext: String, gtype: String): String? {
        if (key.isNullOrEmpty()) return null
        return entries(dictOf(gtype))?.opt(key + ext)?.toString()
    }
}
