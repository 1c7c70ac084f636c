package cn.telleto.android.digitize.module.dictation.ui

/**
 * Shows the loaded character list and continues stroke playback.
 */
internal class WordListResultHandler(
    private val fragment: DictationWordDetailFragment,
    private val reset: Boolean,
) : (List<Any>) -> Unit {
    override fun invoke(result: List<Any>) {
        fragment.pinyinAdapter.setNewData(result)
        // The list is replaced before stroke playback continues; reset comes from the constructor.
        fragment.playNextStroke(reset, 1)
    }
}
