package cn.telleto.android.digitize.widgets.dialog

import cn.telleto.android.digitize.pojo.DictWord
import welderex.hub.BaseViewModel
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.WordAudioViewModel

/** The words [uwids] of the dictionaries (see WordAudioViewModel.findWordAny); missing ones are left out. */
fun BaseViewModel.getDictWords(uwids: List<String>): MutableList<Any> =
    uwids.mapNotNull { WordAudioViewModel.findWordAny(this, it, 0, 0) }.toMutableList()

/** Adds [word] to the default word collection, or removes it from there when it is already collected. */
fun BaseViewModel.modifyCollect(word: DictWord?) {
    val uwid = word?.uwid ?: return
    val fid = FavoriteCollectionRepo.getDefaultFid(1)
    if (FavoriteCollectionRepo.isWordInCollection(uwid)) {
        FavoriteCollectionRepo.removeWordsFromCollection(1, fid, listOf(uwid))
    } else {
        FavoriteCollectionRepo.addCollectionWord2(1, fid, uwid)
    }
}
