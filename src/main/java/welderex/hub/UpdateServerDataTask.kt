/*
 * Refreshes server-side data unless restartFlag is set. It runs an update check, then reads
 * need_restart_main_page and reports it through onResult. Only when no restart is needed does it
 * run the home, auth, price, product, resource and full updates in sequence. Every exit calls
 * disableSaveFlowModeTwo and logs the elapsed seconds since viewModel.lastVisitTime.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.repo.network.NetworkApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

class UpdateServerDataTask(
    private val activity: MainPadActivity,
    private val onResult: ((Boolean) -> Unit)?,
    private val onDone: ResultSupplier<Unit>?,
    private val viewModel: HomeModelViewModel,
    private val restartFlag: FlagDelegate<Boolean>
) {

    suspend fun run() {
        try {
            try {
                // The flag is read through the delegate when it is checked on the next line.
                val flag by restartFlag
                if (!flag) {
                    NetworkApi.checkUpdate(activity)
                    // The preference defaults to false. As a delegated local, it is read again
                    // through the delegate for both the onResult call and the check below.
                    val needRestartMainPage by PreferenceSetting(
                        "need_restart_main_page",
                        false
                    )
                    onResult?.invoke(needRestartMainPage)
                    if (!needRestartMainPage) {
                        NetworkApi.updateHomeModuleStructInfo()
                        // onDone fires right after the home structure update, before auth and the
                        // remaining downloads run.
                        onDone?.invoke()
                        WelderexAppRequestApi.auth(listOf("2051073", "2051072"))
                        NetworkApi.updateHomeModulePrice2()
                        NetworkApi.updateProductList()
                        NetworkApi.downloadProductResources2("pages")
                        NetworkApi.startFullupdate()
                    }
                }
            } catch (ex: Exception) {
                // Every Exception stops the remaining steps and is logged and swallowed. Only
                // non-Exception Throwables reach the outer catch.
                WelderexLogApi.exception(HomeModelViewModel.logTag, ex)
            }
        } catch (e: Throwable) {
            // Runs the same cleanup and logging as the normal exit, then rethrows.
            HomeModelViewModel.disableSaveFlowModeTwo(restartFlag)
            WelderexLogApi.error(
                HomeModelViewModel.logTag,
                "updateServerData() spend time = ${(System.currentTimeMillis() / 1000 - viewModel.lastVisitTime)}"
            )
            throw e
        }

        // This is reached after success and after any swallowed Exception.
        HomeModelViewModel.disableSaveFlowModeTwo(restartFlag)
        WelderexLogApi.error(
            HomeModelViewModel.logTag,
            "updateServerData() spend time = ${(System.currentTimeMillis() / 1000 - viewModel.lastVisitTime)}"
        )
    }
}
