/*
 * Sets the account password on the server. run shows a loading indicator, sends the password on
 * the IO dispatcher and waits for the reply. On state 1 it marks the cached login user as having a
 * password, shows a success message and finishes the screen with RESULT_OK. Otherwise it hides the
 * loading indicator and shows the server's message. The code after await touches the activity, so
 * run belongs on the main thread.
 */
package welderex.hub

import android.app.Activity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.account.ui.WelderexSetPasswordActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class SetPasswordCoroutine(private val activity: WelderexSetPasswordActivity, private val password: String) {
    suspend fun run(scope: CoroutineScope) {
        activity.showLoading(R.string.setting_pwd_loading, true )
        val data = scope.async(Dispatchers.IO) {
            val url = ApiUrlBuilder.build(WelderexAppEnvApi.Companion, ApiHosts.Companion, "passport.", "setpwd.php?")
            // The lambda adds the password as the pwd request parameter.
            var bean = WelderexAppRequestApi.jsonBeanRequest<AppBaseRequestBean>(url) { it.put("pwd", password) }
            if (bean.state == 1) {
                // The account has a password now; keep the cached login info in sync
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                loginUserInfo?.haspwd = "1"
                WelderexAppAccountApi.saveUserInfo(loginUserInfo)
                // A successful reply is replaced by a bean with state 1 and no message, so any msg
                // from the server is dropped.
                bean = AppBaseRequestBean(1, null)
            }
            bean
        }.await()
        if (data.state == 1) {
            // Both branches hide the loading indicator; otherwise the indicator shown at the start
            // would stay on screen.
            activity.hideLoading()
            WelderexAppUiApi.showSnackbar(activity.window, activity.getString(R.string.set_pwd_success))
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
        else {
            activity.hideLoading()
            WelderexAppUiApi.showSnackbar(activity.window, data.msg)
        }
    }
}
