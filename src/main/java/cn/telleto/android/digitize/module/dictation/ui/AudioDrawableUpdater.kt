package cn.telleto.android.digitize.module.dictation.ui

import android.view.View
import cn.telleto.android.digitize.module.dictation.adapter.DictationWrongExpandableAdapter
import cn.telleto.android.digitize.widgets.AudioImageView

/**
 * Applies the adapter's sound drawables to the view when it is an [AudioImageView].
 */
internal class AudioDrawableUpdater(
    private val view: View,
    private val adapter: DictationWrongExpandableAdapter,
) : (Boolean) -> Unit {
    /**
     * The Boolean is ignored; views that are not an AudioImageView are left unchanged.
     */
    override fun invoke(it: Boolean) {
        (view as? AudioImageView)?.setDrawableArr(adapter.soundDrawables)
    }
}
