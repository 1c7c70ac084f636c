package welderex.hub

import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import com.welderex.log.api.WelderexLogApi

/*
 * Reads the dictionary's content packs: the installed pack "<dtype><kind>" (e.g. "8215.fulu",
 * "wys_ehhe_8215.sugg", see ResourceManager) holds one entry per key, the entry's text being the
 * key's JSON (a content object for ".fulu", a word card for ".dict"/".bianxi"/".example", a list of
 * ids for ".sugg"/".index").
 */

private const val PACK_TAG = "DictPackReader"

/** Text of the entry [key] in the pack of [dtype] and [kind], null when either is missing. */
fun readDictFile(dtype: Int, key: String?, kind: String): String? {
    if (key.isNullOrEmpty()) return null
    val data = ResourceManager.getInstance().getAssets(dtype.toString(), kind)?.read(key) ?: return null
    return data.toString(Charsets.UTF_8)
}

/** The list of ids stored under [key] in the pack of [dtype] and [kind], null when none is. */
fun ViewModel.queryList(key: String?, kind: String, dtype: String): List<String>? {
    val text = readDictFile(dtype.toIntOrNull() ?: return null, key, kind) ?: return null
    return try {
        GsonProvider.getGson().fromJson<List<String>>(text, object : TypeToken<List<String>>() {}.type)
    } catch (e: Exception) {
        WelderexLogApi.exception(PACK_TAG, e)
        null
    }
}

/** The entry [key] of the pack of [dtype] and [kind] read as a [cls], null when missing or bad. */
fun <T> ViewModel.readJson(cls: Class<out T>, key: String?, kind: String, dtype: Int): T? {
    val text = readDictFile(dtype, key, kind) ?: return null
    return try {
        GsonProvider.getGson().fromJson(text, cls)
    } catch (e: Exception) {
        WelderexLogApi.exception(PACK_TAG, e)
        null
    }
}

/** A word card: the entry [key] of the pack of [dtype] and [kind] read as a [cls]. */
fun <T> ViewModel.readJsonWord(cls: Class<out T>, key: String?, kind: String, dtype: Int): T? =
    readJson(cls, key, kind, dtype)
