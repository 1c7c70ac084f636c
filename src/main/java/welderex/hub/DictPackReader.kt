package welderex.hub

import androidx.lifecycle.ViewModel
import com.google.gson.JsonElement

/*
 * Content lookups of the study screens in the dictionary package of a dtype (see DictRepository):
 * a word card of kind ".dict" is the entry named by its uwid; any other kind (".fulu" appendix
 * contents, ".bianxi" and ".example" cards, ".sugg" and ".index" id lists) is the entry
 * "<key><kind>".
 */

private fun entryKey(key: String, kind: String): String = if (kind == ".dict") key else key + kind

/** The entry [key] of [kind] in the dictionary of [dtype] as JSON text (its callers parse it), null when missing or not JSON. */
fun readDictFile(dtype: Int, key: String?, kind: String): String? {
    if (key.isNullOrEmpty()) return null
    return DictRepository.query(
        JsonElement::class.java, GsonProvider.getGson(), entryKey(key, kind),
        DictRepository.dictOf(dtype.toString())
    )?.toString()
}

/** The ids listed under [key] of [kind] in the dictionary of [dtype], null when not listed. */
fun ViewModel.queryList(key: String?, kind: String, dtype: String): List<String>? =
    DictRepository.loadIds(key, kind, dtype)

/** The entry [key] of [kind] in the dictionary of [dtype] read as a [cls], null when missing. */
fun <T> ViewModel.readJson(cls: Class<out T>, key: String?, kind: String, dtype: Int): T? {
    if (key.isNullOrEmpty()) return null
    @Suppress("UNCHECKED_CAST")
    return DictRepository.query(cls as Class<T>, GsonProvider.getGson(), entryKey(key, kind), DictRepository.dictOf(dtype.toString()))
}

/** A word card: the entry [key] of [kind] in the dictionary of [dtype] read as a [cls]. */
fun <T> ViewModel.readJsonWord(cls: Class<out T>, key: String?, kind: String, dtype: Int): T? =
    readJson(cls, key, kind, dtype)
