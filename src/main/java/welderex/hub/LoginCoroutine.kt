package welderex.hub

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.fragment.HomeTabMineFragment
import com.welderex.framework.api.WelderexAppRequestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs when the "mine" menu sets up its login callback: refreshes the V5 grant "2051072" (on the
 * caller's IO dispatcher), then redraws the V5/V6 switch row on the main thread.
 */
suspend fun LoginCoroutine(activity: BaseActivity, fragment: HomeTabMineFragment) {
    WelderexAppRequestApi.auth(listOf("2051072"))
    withContext(Dispatchers.Main) {
        if (!activity.isFinishing && fragment.view != null) fragment.updateSwitchVisibility()
    }
}

/** Redraws the V5/V6 switch row of the "mine" menu when it comes back into view. */
suspend fun ResumeRefreshCoroutine(fragment: HomeTabMineFragment) {
    if (fragment.view != null) fragment.updateSwitchVisibility()
}
