package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord
import com.google.gson.JsonElement
import com.welderex.framework.api.WelderexAppLexiconApi

/**
 * Reads the dictation's entries of the installed dictionary packages: a record "<id><ext>" (a
 * book or lesson as ".memorize", a word as ".dict") as JSON text, and a word by its uwid. The app's
 * dictionary (wys_ehhe_8215.dict, the one the home downloads) is read first, then wys_ehhe_8012.dict.
 */
object DictEntryReader {
    private fun dicts() = listOf("wys_ehhe_8215.dict", "wys_ehhe_8012.dict").mapNotNull { WelderexAppLexiconApi.getADict(it) }

    private fun entry(key: String, pack: AudioAssets): String? =
        DictRepository.query(JsonElement::class.java, GsonProvider.gson(), key, pack)?.toString()

    private fun entry(key: String): String? = dicts().firstNotNullOfOrNull { entry(key, it) }

    /**
     * Record "[id][ext]" of the dictionary, else of the installed pack of that kind (a textbook's
     * ".memorize" package the product list sync installs); a ".dict" record falls back to the word
     * entry [id] itself.
     */
    fun field(id: String?, ext: String): String? {
        if (id.isNullOrEmpty()) return null
        return entry(id + ext) ?: AudioAssets.assetsDir.listFiles { f -> f.name.endsWith(ext) }.orEmpty().sorted()
            .firstNotNullOfOrNull { entry(id + ext, AudioAssets(it)) } ?: if (ext == ".dict") entry(id) else null
    }

    /** The word [uwid] of the dictionary; null when it is not there. */
    fun word(uwid: String?): DictWord? {
        if (uwid.isNullOrEmpty()) return null
        return dicts().firstNotNullOfOrNull { DictRepository.readWord(DictWord::class.java, GsonProvider.gson(), uwid, it) }
    }
}
