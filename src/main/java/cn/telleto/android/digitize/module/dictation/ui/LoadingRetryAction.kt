package cn.telleto.android.digitize.module.dictation.ui

/**
 * Error-retry action of [DictationLoadingFragment]: starts loading again.
 */
internal class LoadingRetryAction(
    private val fragment: DictationLoadingFragment,
) : () -> Unit {
    override fun invoke() {
        // Retrying starts speech recognition again from the beginning.
        fragment.startSpeechRecognition()
    }
}
