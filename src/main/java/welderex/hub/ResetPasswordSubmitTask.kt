/*
 * Runs the verification step of a password reset. run shows a loading state, awaits
 * ResetPasswordRequest on Dispatchers.IO, and on state 1 stores the returned token and swaps the
 * activity from its verify layout to its reset layout; any other state shows the response message
 * in a snackbar. ResetPasswordRequest builds a JSON body from login data, client id, common args
 * and reset args, posts it, and parses the reply with Moshi. Every failure path ends in a new bean
 * with state -17 and the no-network message, so run always has a bean to read.
 */
package welderex.hub

import android.view.View

import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.account.repo.network.pojo.AccountResetPwdBean
import com.welderex.account.ui.WelderexForgetPasswordActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import org.json.JSONObject

/**
 * The activity's views are changed after the network await, so the activity has to be alive when
 * run resumes.
 */
class ResetPasswordSubmitTask(
    val activity: WelderexForgetPasswordActivity,
    val account: String,
    val vcode: String,
) {

    class ResetPasswordRequest(
        val account: String,
        val vcode: String) {
        /**
         * The parsed reply is returned only when it is non-null and its state isn't -1. A missing
         * url, the call limit, no consent, an empty or unparsable body, state -1, an empty client
         * id or a caught exception all fall through to the fallback bean.
         */
        suspend operator fun invoke(): AccountResetPwdBean {
            // Tells ResetPwdArgs whether the account string is in mobile format.
            val isMobile = AccountFormat.instance.isMobile(account)
            val addExtraArgs = ResetPwdArgs(account, vcode, isMobile)
            val url = ApiUrls.build(WelderexAppEnvApi.Companion, ApiConfig, "passport.", "resetpwd.php?")
            try {
                WelderexLogApi.debug(ApiRequestHelper.getLogTag(),
                    "jsonBeanRequest() T::class.java=${AccountResetPwdBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                val cdataJson = JSONObject()
                // uid, auth and mob are sent only for a logged-in user whose uid is non-empty and
                // not "0".
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid
                    if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                val cid = ApiRequestHelper.getClientId()
                // With no client id, no request is sent at all and the fallback bean is returned.
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    // Keys are written in order: cid, then common args, then reset args.
                    // JSONObject.put replaces an existing key, so a later writer wins on any
                    // shared key.
                    ApiConfig.addCommonArgs(cdataJson)
                    addExtraArgs.invoke(cdataJson)
                    val cdata = cdataJson.toString()
                    val result: AccountResetPwdBean? = if (url.isNullOrEmpty()) {
                        null
                    } else if (!ApiRequestHelper.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        null
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        val response: AccountResetPwdBean? =
                            if ((AccountResetPwdBean::class.java as Class<*>) == ByteArray::class.java) {
                                val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                (buffer as Any?) as? AccountResetPwdBean
                            } else {
                                // The JSON string goes to the server as the body, and an empty
                                // reply becomes null.
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (!sdata.isNullOrEmpty()) {
                                    if ((AccountResetPwdBean::class.java as Class<*>) == String::class.java) {
                                        (sdata as Any) as? AccountResetPwdBean
                                    } else {
                                        try {
                                            if (!sdata.isNullOrEmpty()) {
                                                val parsed = runCatching {
                                                    // nullSafe makes a JSON null parse to null. A parse
                                                    // error is caught by runCatching, logged, and turned
                                                    // into null.
                                                    WelderexAppJsonApi.moshi.adapter(AccountResetPwdBean::class.java).nullSafe().fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception("WelderexAppJsonApi", it,
                                                        "fromJson() type=${AccountResetPwdBean::class.java}")
                                                }
                                                parsed.getOrNull()
                                            } else {
                                                null
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("${ApiRequestHelper.getLogTag()}->requestServerData() url=$url")
                                            WelderexLogApi.exception(ApiRequestHelper.getLogTag(), e)
                                            null
                                        }
                                    }
                                } else {
                                    null
                                }
                            }
                        // Only a non-null bean counts as a call, so the limit tracks replies that
                        // came back, not attempts.
                        if (response != null) {
                            ApiRequestHelper.recordApiCall(url)
                        }
                        response
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        null
                    }
                    val bean = result as? AppBaseRequestBean
                    if (bean != null) {
                        // State -1 marks a local clock the server rejects. The server's time is
                        // adopted, or 0 when it is missing or not a number, and the request is not
                        // retried, so the caller gets the -17 fallback.
                        if (bean.state != -1) {
                            return result as AccountResetPwdBean
                        }
                        // The server flagged the local clock as wrong, so adopt its time
                        WelderexAppEnvApi.setServertime(bean.servertime?.toLongOrNull() ?: 0L)
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                    }
                }
            } catch (e: Exception) {
                // Caught exceptions are only logged; control then reaches the fallback below.
                RequestErrorLogger.log(ApiRequestHelper, WelderexLogApi, e)
            }
            // newInstance needs AccountResetPwdBean to have a no-argument constructor. The -17
            // state and no-network message are set whatever the real cause was, so a refused
            // protocol also reads as a network problem.
            val failedBean = AccountResetPwdBean::class.java.newInstance()
            (failedBean as AppBaseRequestBean).state = -17
            BeanMessages.applyMessage(AppBaseApplication.appContext, R.string.hub_prompt_no_network, failedBean)
            return failedBean
        }
    }

    /**
     * async is awaited at once, so this amounts to a switch to Dispatchers.IO. The scope must
     * resume on the main thread, because the views are changed afterwards.
     */
    suspend fun run(scope: CoroutineScope) {
        // 取来远端的结果
        activity.showLoading(R.string.validating, true)
        val rsp = scope.async(Dispatchers.IO) { ResetPasswordRequest(account, vcode)() }.await()
        // Only state 1 is success. The token is kept on the activity for the following reset step.
        if (rsp.state == 1) {
            activity.hideLoading()
            activity.resetToken = rsp.token
            activity.getBinding().verifyLayout.container.visibility = View.GONE
            activity.getBinding().resetLayout.container.visibility = View.VISIBLE
            activity.getBinding().actionButton.setText(R.string.title_confirm)
            // Focus moves to the new-password field so the user can type straight away.
            activity.getBinding().resetLayout.passwordInput.requestFocus()
        } else {
            activity.hideLoading()
            // Every other state, including the -17 fallback, shows the bean's msg in a snackbar.
            WelderexAppUiApi.showSnackbar(activity.window, rsp.msg)
        }
    }

}
