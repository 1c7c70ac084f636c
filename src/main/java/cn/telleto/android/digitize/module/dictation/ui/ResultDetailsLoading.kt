package cn.telleto.android.digitize.module.dictation.ui

import cn.telleto.android.digitize.pojo.DictationDetailInfo
import kotlinx.coroutines.flow.collect

/**
 * Runs the check page's detail flow (built by ResultCheckLoader over [list]): each word is played
 * in turn, one second apart.
 */
internal suspend fun loadResultDetails(fragment: DictationResultCheckFragment, list: List<DictationDetailInfo>) {
    if (list.isEmpty()) return
    fragment.detailFlow?.collect()
}
