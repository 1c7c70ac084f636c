package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord
import com.google.gson.JsonElement

/*
 * Dictionary lookups of the search screen (WordSearchCacheViewModel) in the app's dictionary
 * package (gtype 8215, see DictRepository).
 */

private const val SEARCH_GTYPE = "8215"

/** The dictionary (book) the search pages show: the book picked for suggestions, 21003 by default. */
fun WordSearchCacheViewModel.currentDtype(): Int {
    val book: String by PreferenceDelegate("word_suggest_book_select", "21003")
    return book.toIntOrNull() ?: 21003
}

/** The word card of [uwid] as JSON text, null when the dictionary has none. */
fun WordSearchCacheViewModel.lookupString(uwid: String?): String? = readDictFile(SEARCH_GTYPE.toInt(), uwid, ".dict")

/** The entry [key] of [kind] (".example", ".bianxi" ...) in the dictionary [dtype] as JSON text. */
fun WordSearchCacheViewModel.lookupValue(key: String?, kind: String, dtype: String): String? {
    return readDictFile(dtype.toIntOrNull() ?: return null, key, kind)
}

/** The word card of [uwid]. */
fun WordSearchCacheViewModel.findDictWord(uwid: String?): DictWord? =
    readJsonWord(DictWord::class.java, uwid, ".dict", SEARCH_GTYPE.toInt())

/** The word card of the search text [key]: the first word the dictionary suggests for it. */
fun WordSearchCacheViewModel.lookupWord(key: String?): DictWord? =
    DictRepository.loadIds(key, ".sugg", SEARCH_GTYPE)?.firstOrNull()?.let { findDictWord(it) }

/** The entries of the characters [key] in this dictionary ("<key>.entries", a JSON array), as text. */
fun AudioAssets.queryEntries(key: String?): String? {
    if (key.isNullOrEmpty()) return null
    return DictRepository.query(JsonElement::class.java, GsonProvider.getGson(), "$key.entries", this)?.toString()
}

/** The words whose forms include the search form [key] ("<key>.sugg" of the dictionary). */
object WordFormIndex {
    fun lookup(key: String?, dict: AudioAssets?): ArrayList<String>? {
        if (key.isNullOrEmpty() || dict == null) return null
        val ids = DictRepository.query(JsonElement::class.java, GsonProvider.getGson(), "$key.sugg", dict)
            ?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
        return ids.mapTo(ArrayList()) { it.asString }
    }
}
