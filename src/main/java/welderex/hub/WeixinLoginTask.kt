/*
 * Runs a Weixin login from an authorization code and state. It shows a loading indicator, calls
 * weixinLogin on the IO dispatcher in the given scope and suspends until the result arrives. A
 * state of 1 reports success to WelderexOtherLoginActivity with the nickname and headimgurl and
 * logs it; any other state shows result.msg in a snackbar.
 */
package welderex.hub

import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.account.ui.WelderexOtherLoginActivity
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class WeixinLoginTask(
    private val activity: WelderexOtherLoginActivity,
    private val code: String,
    private val state: String,
) {
    suspend fun run(scope: CoroutineScope) {
        activity.showLoading(R.string.loading, true)
        val earth = scope.async(Dispatchers.IO) {
            UserInfoRepository.instance.weixinLogin(code, state)
        }

        val result = earth.await()
        // The loading indicator is hidden in both branches before the outcome is shown.
        if (result.state == 1) {
            activity.hideLoading()
            WelderexOtherLoginActivity.onOtherLoginSuccess(
                activity,
                2,
                code,
                result.nickname,
                result.headimgurl
            )
            WelderexLogApi.nLog("handlerWeixinLogin weixin login success")
        } else {
            activity.hideLoading()
            WelderexAppUiApi.showSnackbar(
                activity.window,
                result.msg
            )
        }
    }
}
