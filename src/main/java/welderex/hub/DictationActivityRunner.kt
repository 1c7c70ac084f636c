/*
 * When run, casts the fragment's activity to BaseActivity, which may be null, and asks
 * ClipboardHelper to show the market support prompt with the flag set to true.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.training.ui.HfshyyscDictationFragment

/**
 * Shows market support dialog for the dictation section.
 */
class DictationActivityRunner(
    val fragment: HfshyyscDictationFragment,
) : Runnable {
    override fun run() {
        val activity = fragment.getActivity() as BaseActivity?
        ClipboardHelper.showMarketSupport(true, activity)
    }
}
