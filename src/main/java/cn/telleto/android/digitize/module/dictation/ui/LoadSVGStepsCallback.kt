package cn.telleto.android.digitize.module.dictation.ui

import cn.telleto.android.digitize.pojo.ChinesePinyinEntity

/**
 * Receives the characters (with their stroke data) of the word shown on the word detail page:
 * lists them and starts the stroke order from the first character. While the word's audio plays
 * ([audioPlaying]) the first stroke order is loaded but not started.
 */
class LoadSVGStepsCallback(
    private val fragment: DictationWordDetailFragment,
    private val audioPlaying: Boolean
) : (List<ChinesePinyinEntity>) -> Unit {
    override fun invoke(list: List<ChinesePinyinEntity>) {
        if (fragment.view == null) return
        fragment.pinyinAdapter.setNewData(list)
        fragment.playNextStroke(true, !audioPlaying)
    }
}
