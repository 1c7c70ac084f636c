/*
 * Callable that ends user info collection. It opens the home screen only for the default entry,
 * and it always closes the collecting page afterwards.
 */
package cn.telleto.android.digitize.module.init.ui

import android.content.Intent
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import welderex.hub.DeviceUtils

class NavigateToMainAction(private val activity: UserInfoCollectActivity) : () -> Unit {

    override fun invoke() {
        // pageFrom 0 is the default entry: tablets get MainPadActivity and other devices get
        // MainActivity. Any other value only finishes the page.
        if (activity.pageFrom==0) {
            activity.startActivity(Intent(activity.hostActivity,
            if (DeviceUtils.isPad(BaseApplication.applicationHolder))
                MainPadActivity::class.java
            else MainActivity::class.java
                    ))
        }
        activity.finishPage()
    }
}
