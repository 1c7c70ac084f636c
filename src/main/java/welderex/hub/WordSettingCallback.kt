package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment

/**
 * Runs when the daily-word setting dialog closes: the settings panel counts as hidden and the daily
 * words are rebuilt (reset) from the sources and order just saved.
 */
class WordSettingCallback(private val fragment: HomeColumnFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.columnViewModel
        viewModel.isSettingShown = false
        viewModel.reset = true
        viewModel.refreshDailyStudyWords()
    }
}
