package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.pojo.OffLinePackageInfo

class InstallOfflinePackageAction(
    private val activity: MainActivity,
    private val packageInfo: OffLinePackageInfo,
) : () -> Unit {
    /**
     * Starts downloading this package's URL under its package name, passing the activity twice.
     */
    override fun invoke() {
        activity.getOfflinePackageManager().startDownload(
            activity,
            packageInfo.getPackagename().toString(),
            packageInfo.getDurl().toString(),
            activity,
            "",
            "",
        )
    }
}
