package welderex.hub

import com.google.gson.Gson

/** Lookup tables of the installed dictionary packages. */
class AudioFile private constructor() {

    /** The key mapping "[key][ext]" of the dictionary of [dtype] (e.g. "8012", ".trans"). */
    fun getTransKeys(dtype: String, ext: String): TransKeys? {
        val dict = DictRepository.dictOf(dtype) ?: return null
        return TransKeys(dict, ext)
    }

    companion object {
        private val instance = AudioFile()

        @JvmStatic
        fun getInstance(): AudioFile = instance
    }
}

/** A key mapping of one dictionary package: the entry "[key][ext]" names the key to search instead. */
class TransKeys(private val dict: AudioAssets, private val ext: String) {
    private val gson = Gson()

    /** The key [key] maps to; null when the package lists no mapping for it. */
    fun mapKey(key: String?): String? {
        if (key.isNullOrEmpty()) return null
        return DictRepository.query(String::class.java, gson, key + ext, dict)?.takeIf { it.isNotEmpty() }
    }
}
