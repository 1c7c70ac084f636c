/*
 * Callback passed to loadAllWords from the result screen. When the new word list arrives, it
 * clears the finished round's state in the shared view model, installs the list, and navigates to
 * the countdown screen.
 */
package cn.telleto.android.digitize.module.dictation.ui

import cn.telleto.android.digitize.pojo.DictationTaskWordsInfo
import cn.telleto.android.digitize.wys_modern_russian.R

import welderex.hub.navigateTo

import java.util.ArrayList

class RestartCountdownCallback(private val fragment: DictationResultScoreFragment) :
    (ArrayList<DictationTaskWordsInfo>) -> Unit {
    override fun invoke(it: ArrayList<DictationTaskWordsInfo>) {
        fragment.viewModel.taskInfo = null
        fragment.viewModel.detailList = it
        fragment.viewModel.audioUrl = null
        // History and the shuffled order are cleared so the next round starts fresh.
        fragment.viewModel.history.clear()
        fragment.viewModel.shuffledList.clear()
        navigateTo(
            fragment.getNavController(),
            R.id.action_dictationResultScoreFragment_to_dictationCountDownFragment,
        )
    }
}
