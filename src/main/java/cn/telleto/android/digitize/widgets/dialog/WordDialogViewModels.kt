package cn.telleto.android.digitize.widgets.dialog

import cn.telleto.android.digitize.pojo.DictWord
import welderex.hub.BaseViewModel
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.WordLookup

/** The words [uwids] of the dictionaries (see WordAudioViewModel.findWordAny); missing ones are left out. */
fun BaseViewModel.getDictWords(uwids: List<String>): MutableList<Any> =
    uwids.mapNotNull { WordLookup.findWordAny(it, 0) }.toMutableList()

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

/** Plays the pronunciation [pron] (its sound name) with the shared audio player. */
fun cn.telleto.android.digitize.module.base.BaseDialogFragment.play(pron: DictWord.DictPronounce) {
    com.welderex.asr.api.WelderexAppSpeechApi.getSharedAppAudioPlayer().play(2, pron.name)
}
