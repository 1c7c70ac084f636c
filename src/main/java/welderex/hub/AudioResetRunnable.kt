package welderex.hub

import cn.telleto.android.digitize.module.common.dictation.adapter.DictationAddWordAdapter
import cn.telleto.android.digitize.widgets.AudioImageView

/** Puts a recycled row's speaker icon back to its three still frames once its animation stopped. */
class AudioResetRunnable(
    private val kind: Int,
    private val view: AudioImageView,
    private val adapter: DictationAddWordAdapter,
) : Runnable {
    override fun run() {
        view.setDrawableArr(adapter.pronounceIcons)
    }
}
