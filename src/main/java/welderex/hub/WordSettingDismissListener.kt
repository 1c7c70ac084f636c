package welderex.hub

import android.widget.ImageView
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Called when the word setting dialog closes: the setting button, disabled while the dialog is
 * open, is enabled again and every page applies the settings.
 */
class WordSettingDismissListener(private val activity: WordPagesActivity) : () -> Unit {
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_word_setting).isEnabled = true
        activity.refreshAllFragments()
    }
}
