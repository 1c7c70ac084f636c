/*
 * Callback passed to loadWrongWords from the result screen. It receives the wrong-word list,
 * resets the shared view model's round state, and opens the countdown screen with the same steps
 * as RestartCountdownCallback.
 */
package cn.telleto.android.digitize.module.dictation.ui

import cn.telleto.android.digitize.pojo.DictationTaskWordsInfo
import cn.telleto.android.digitize.wys_modern_russian.R

import welderex.hub.navigateTo

import java.util.ArrayList

class RestartCountdownCallbackAlt(private val fragment: DictationResultScoreFragment) :
    (ArrayList<DictationTaskWordsInfo>) -> Unit {
    override fun invoke(it: ArrayList<DictationTaskWordsInfo>) {
        fragment.viewModel.taskInfo = null
        // The received list becomes detailList, so the next round covers only these words.
        fragment.viewModel.detailList = it
        fragment.viewModel.audioUrl = null
        fragment.viewModel.history.clear()
        fragment.viewModel.shuffledList.clear()
        navigateTo(
            fragment.getNavController(),
            R.id.action_dictationResultScoreFragment_to_dictationCountDownFragment,
        )
    }
}
