package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord

/**
 * The word ids the dictionary of [gtype] (0 = the word dictionary 8012) suggests for the search
 * [key] (its "[key].sugg" list); null when it lists none.
 */
fun WordAudioViewModel.Companion.findEntries(gtype: Int, key: String?): MutableList<Any>? =
    DictRepository.loadIds(key, ".sugg", if (gtype == 0) "8012" else gtype.toString())?.toMutableList<Any>()

/** The word [uwid] (a word id, as text) of the dictionary of [gtype] (0 = any), see the companion's. */
fun WordAudioViewModel.findWordAny(uwid: Any?, gtype: Int = dictType, from: Int = 0): DictWord? =
    WordAudioViewModel.findWordAny(this, uwid?.toString(), gtype, from)
