/*
 * It handles a loaded character list by replacing the pinyin adapter's data first and then
 * continuing stroke playback with the constructor's reset flag.
 */
package cn.telleto.android.digitize.module.dictation.ui

/**
 * Shows the loaded character list and continues stroke playback.
 */
internal class WordListResultHandler(
    private val fragment: DictationWordDetailFragment,
    private val reset: Boolean,
) : (List<cn.telleto.android.digitize.pojo.ChinesePinyinEntity>) -> Unit {
    override fun invoke(result: List<cn.telleto.android.digitize.pojo.ChinesePinyinEntity>) {
        fragment.pinyinAdapter.setNewData(result)
        fragment.playNextStroke(reset, true)
    }
}
