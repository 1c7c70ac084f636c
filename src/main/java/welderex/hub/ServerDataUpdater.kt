/*
 * Runs the home screen's server refresh once. It returns early if the preference flag is already
 * set. Otherwise it checks for updates, reports whether the main page must restart and, only if no
 * restart is needed, fetches structure, auth, prices, products, page resources and a full update
 * in sequence. Exceptions are logged rather than thrown. The finally block always resets the flag
 * through the view model and logs the elapsed time.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.repo.network.NetworkApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

class ServerDataUpdater internal constructor(
    private val activity: MainActivity,
    private val onResult: ((Boolean) -> Unit)?,
    private val onDone: (() -> Unit)?,
    private val model: HomeModelViewModel,
    private val flag: PreferenceSetting<Boolean>
) {
    fun update() {
        try {
            // The flag is read through a stored property reference of the view model; a true value
            // skips all work, but the finally block still runs.
            if (flag.getValue(HomeModelViewModel.delegatedProperties[11]))
                return
            val helper = NetworkApi.helper
            helper.checkUpdate(activity)
            // The restart flag is read from preferences after the update check, so that check may
            // change it.
            var needRestartMainPage by PreferenceDelegate("need_restart_main_page", false)
            onResult?.invoke(needRestartMainPage)
            if (!needRestartMainPage) {
                val api1 = WelderexAppRequestApi
                NetworkApi.helper.updateHomeModuleStructInfo()
                // onDone fires after the structure info update but before auth and the other
                // product updates.
                onDone?.invoke()
                api1.auth(listOf("2051073", "2051072"))
                NetworkApi.helper.updateHomeModulePrice2()
                NetworkApi.helper.updateProductList()
                NetworkApi.helper.downloadProductResources2("pages")
                NetworkApi.helper.startFullupdate()
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(HomeModelViewModel.logTag, e)
        } finally {
            HomeModelViewModel.disableSaveFlowModeOne(flag)
            // The current time is converted to seconds, so the logged span assumes lastVisitTime
            // is also in seconds.
            val time = System.currentTimeMillis() / 1000
            WelderexLogApi.error(
                HomeModelViewModel.logTag,
                "updateServerData() spend time = " + (time - model.lastVisitTime)
            )
        }
    }
}
