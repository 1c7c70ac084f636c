package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord

/** Word look-ups in the installed dictionaries (DictWord waits in the cycle, so these live here). */
object WordLookup {
    /**
     * The word [uwid] of the dictionary of [gtype] (0 = any: the word dictionary 8012, then 8215);
     * null when it is not there.
     */
    fun findWordAny(uwid: String?, gtype: Int): DictWord? {
        if (uwid.isNullOrEmpty()) return null
        val gtypes = if (gtype == 0) listOf("8012", "8215") else listOf(gtype.toString())
        for (g in gtypes) {
            DictRepository.readWord(DictWord::class.java, WordAudioViewModel.gson, uwid, DictRepository.dictOf(g))
                ?.let { return it }
        }
        return null
    }
}

/** The word [uwid] (a word id, as text) of the dictionary of [gtype] (0 = any). */
fun WordAudioViewModel.findWordAny(uwid: String?, gtype: Int = dictType, from: Int = 0): DictWord? =
    WordLookup.findWordAny(uwid, gtype)
