/*
 * Refreshes authorization for "2051072" on the IO dispatcher and waits for it to finish. It then
 * reads the quota tool's authorized flag. It posts 0 to authStatus when authorized; otherwise it
 * posts -16 and checks the account status.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordDetailV5TabFragment
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppRequestApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 在 IO 上刷新 "2051072" 的授权, 然后按授权结果更新状态;
 * 未授权时检查账号状态.
 */
internal class WordDetailAccountCheck(
    private val scope: CoroutineScope,
    private val fragment: WordDetailV5TabFragment,
) {
    suspend fun check() {
        val jobAuth = scope.async(Dispatchers.IO) {
            WelderexAppRequestApi.auth("2051072")
        }
        // Awaiting at once ensures the refresh completes before the flag below is read.
        jobAuth.await()
        val auth = DailyFreeQuota.quotaTools.isAuthorized("2051072", true)
        if (auth) {
            fragment.viewModel.authStatus.postValue(0)
        } else {
            fragment.viewModel.authStatus.postValue(-16)
            WelderexAccountModuleApi.checkAccountStatus(fragment.activity)
        }
    }
}
