/*
 * A callback that starts an offline package download, passing the package name and download URL
 * taken from packageInfo.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.pojo.OffLinePackageInfo

class InstallOfflinePackageAction(
    private val activity: MainActivity,
    private val packageInfo: OffLinePackageInfo,
) : () -> Unit {
    override fun invoke() {
        activity.offlinePackageManager.startDownload(
            activity,
            packageInfo.packagename.toString(),
            packageInfo.durl.toString(),
            activity,
            "",
            "",
        )
    }
}
