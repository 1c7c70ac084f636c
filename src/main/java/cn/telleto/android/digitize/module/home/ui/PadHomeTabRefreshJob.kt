/*
 * Prepares config and starts a full update on the calling thread, then reloads badge counts only
 * when the left tab bar is on its last tab.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.repo.network.NetworkApi
import welderex.hub.AppConfig

fun MainPadActivity.refreshPadHomeTab() {
    AppConfig.prepare()
    NetworkApi.helper.startFullupdate()
    // A null binding skips the badge reload.
    padHomeBinding?.takeIf { it.tabMainLeft.currentTab == it.tabMainLeft.tabCount - 1 }?.let {
        loadBadgeCounts()
    }
}
