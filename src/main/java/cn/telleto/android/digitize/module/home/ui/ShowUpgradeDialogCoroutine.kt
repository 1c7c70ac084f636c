/*
 * Shows a dialog built from resource ids with the upgrade hint and a confirm button; confirming
 * dismisses it, logs the upgrade event and relaunches when the host is MainActivity.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.DialogHelper2
import welderex.hub.EventTracker

internal class ShowUpgradeDialogCoroutine(private val fragment: HomeMainFragmentV5) :
    Runnable {
    override fun run() {
        DialogHelper2.showCommonDialogWithResIds(
            fragment.activity,
            null,
            R.string.upgrade_to_six_dialog_hint,
            R.string.dialog_sure,
            null
        ) { di ->
            di?.dismiss()
            EventTracker.trackEvent("095", 8215)
            (fragment.activity as? MainActivity)?.relaunch()
        }
    }
}
