/*
 * Resets the activity's view model to the activity's dictation mode when invoked.
 */
package cn.telleto.android.digitize.module.common.dictation.ui

class ReloadWordsAction(private val activity: DictationPlayActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.initPlayModel(activity.dictationModel)
    }
}
