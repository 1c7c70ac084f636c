/*
 * Pushes the given on/off value to QuickSearchWindow, then stores the same value in the activity's
 * persisted quickSearchStatus preference.
 */
package cn.telleto.android.digitize.module.set.ui

import welderex.hub.QuickSearchWindow

internal class OverAppStatusSetter(private val activity: SettingActivity, private val enabled: Boolean) : () -> Unit {
    override fun invoke() {
        QuickSearchWindow.setEnabled(activity, enabled)
        activity.quickSearchStatus = enabled
    }
}
