package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord
import com.google.gson.JsonElement
import com.welderex.framework.api.WelderexAppLexiconApi

/**
 * Reads the dictation's entries of the installed dictionary package: a record "<id><ext>" (a
 * book or lesson as ".memorize", a word as ".dict") as JSON text, and a word by its uwid.
 */
object DictEntryReader {
    private fun dict() = WelderexAppLexiconApi.getADict("wys_ehhe_8012.dict")

    private fun entry(key: String, pack: AudioAssets? = dict()): String? =
        DictRepository.query(JsonElement::class.java, GsonProvider.gson(), key, pack)?.toString()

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
        return DictRepository.readWord(DictWord::class.java, GsonProvider.gson(), uwid, dict())
    }
}
