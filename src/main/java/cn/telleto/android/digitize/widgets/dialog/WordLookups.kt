/*
 * Both extensions hand the uwid and dictionary type to WordLookup.findWordAny. The view-model and
 * from arguments are taken but not passed on.
 */
package cn.telleto.android.digitize.widgets.dialog

import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.pojo.DictWord
import welderex.hub.WordAudioViewModel
import welderex.hub.WordLookup

// WordAudioViewModel's word look-ups as this package's files call them (see welderex.hub.WordLookup).

fun WordAudioViewModel.Companion.findWordAny(viewModel: ViewModel?, uwid: String?, gtype: Int, from: Int): DictWord? =
    WordLookup.findWordAny(uwid, gtype)

/**
 * Any uwid is turned into text with toString. gtype defaults to this view-model's dictType.
 */
fun WordAudioViewModel.findWordAny(uwid: Any?, gtype: Int = dictType, from: Int = 0): DictWord? =
    WordLookup.findWordAny(uwid?.toString(), gtype)
