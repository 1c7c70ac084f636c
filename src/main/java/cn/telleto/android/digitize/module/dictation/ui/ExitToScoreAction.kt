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
        // The run's record (a history row, a score row a word) is stored before the score page, whose
        // homework submit counts the history rows; nothing else stored it. The play pages keep no run time.
        DictationTaskDao.saveStudyRecord(fragment.viewModel.audioUrl, 0L, ArrayList(fragment.adapter.items.orEmpty().filterNot { it.isHead }))
        fragment.viewModel.playJob?.cancel()
        fragment.detailFlow?.dropWhile { detailInfo ->
            detailInfo.isHead
        }
        fragment.getNavController().navigateTo(R.id.action_dictationResultCheckFragment_to_dictationResultScoreFragment)
    }

}
