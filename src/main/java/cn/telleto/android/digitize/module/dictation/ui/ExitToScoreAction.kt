package cn.telleto.android.digitize.module.dictation.ui

import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.DictationTaskDao
import welderex.hub.navigateTo
import kotlinx.coroutines.flow.dropWhile

class ExitToScoreAction(
    private val fragment: DictationResultCheckFragment
) : Function0<Unit> {
    override fun invoke() {
        // Exit preparation and stopping playback both happen before navigating to the score page.
        fragment.prepareExit()
        // The run's record (a history row with its time in seconds, a score row a word) is stored
        // before the score page, whose homework submit counts the history rows and sends the time
        // and this run's right and wrong counts.
        val vm = fragment.viewModel
        val during = if (vm.runStartTime == 0L) 0L else (System.currentTimeMillis() - vm.runStartTime) / 1000
        vm.runStartTime = 0L
        vm.runSeconds = during
        val words = fragment.adapter.items.orEmpty().filterNot { it.isHead }
        vm.taskInfo?.apply {
            this.during = during.toString()
            right_count = words.count { it.score == 1 }
            wrong_count = words.size - right_count
        }
        DictationTaskDao.saveStudyRecord(vm.audioUrl, during, ArrayList(words))
        fragment.viewModel.playJob?.cancel()
        fragment.detailFlow?.dropWhile { detailInfo ->
            detailInfo.isHead
        }
        fragment.getNavController().navigateTo(R.id.action_dictationResultCheckFragment_to_dictationResultScoreFragment)
    }

}
