/*
 * Sets the subscription flag of a parent record to "0" in the local database, then posts a delete
 * request for that parent and reports on the main thread whether the server accepted it. The local
 * update runs first, under a lock on ParentInfoDao. Its failure is only logged, so the request is
 * sent either way. The request body is a JSON object built from the login account, the cid, the
 * common params and the request object. It is sent only if the URL passes the call-limit check and
 * the user has agreed to the protocol. A missing or rejected response becomes a state -17 result,
 * which counts as failure.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.repo.network.ParentDeleteRequest
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * The database and network calls here block on the caller's dispatcher. Only the callback is moved
 * to the main thread, by launching a child of this scope.
 */
suspend fun CoroutineScope.syncChildren(dtype: String, parentId: String, callback: (Boolean) -> Unit) {
    val currentLoginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
    // Locks on ParentInfoDao, so this write cannot interleave with other code that synchronizes on
    // the same object.
    synchronized(ParentInfoDao) {
        try {
            val db = BaseApplication.openDatabase(true)
            // If openDatabase returns null, no update runs and nothing is logged.
            db?.execSQL(
                "update table_parent_info set is_subscribe=? where uid=? and dtype=? and user_id=?;",
                arrayOf("0", currentLoginUserUid, dtype, parentId)
            )
        } catch (exception: Exception){
            WelderexLogApi.exception(ParentInfoDao.tag, exception)
        }
    }
    // isSuccess is true only when the final result has state 1. Every other path, including any
    // Throwable from the block, yields false.
    val isSuccess = try {
        val request = ParentDeleteRequest(WelderexAppAccountApi.getLoginUserInfo(), parentId, dtype)
        val url = ApiUrlBuilder.buildUrl("datacenter.", "children.php?", WelderexAppEnvApi.getTs())

        //发起网络的请求
        var result: AppBaseRequestBean? = null
        try {
            WelderexLogApi.debug(
                ApiRequestHelper.tag,
                "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
            )
            val accountInfo = WelderexAppAccountApi.getLoginUserInfo()
            val cdata = JSONObject()
            // Account fields are added only for a logged-in user. A null account, or a uid that is
            // null, empty or "0", leaves them out, and the request still goes ahead.
            if (accountInfo != null) {
                if (!accountInfo.uid.isNullOrEmpty() && accountInfo.uid != "0") {
                    cdata.put("uid", accountInfo.uid)
                    cdata.put("auth", accountInfo.auth)
                    cdata.put("mob", accountInfo.mobile)
                }
            }
            val cid = ApiRequestHelper.cid
            // Without a cid nothing is sent, so result stays null and later becomes the -17
            // fallback.
            if (!cid.isNullOrEmpty()) {
                cdata.put("cid", cid)
                ApiUrlBuilder.putCommonParams(cdata)
                // The request object is applied to cdata last, after the account fields, the cid
                // and the common params. The body is serialized only after that.
                request.invoke(cdata)
                val cdataJson = cdata.toString()
                var response: AppBaseRequestBean? = null
                if (!url.isNullOrEmpty()) {
                    // A URL that fails the call-limit check is not requested, and response stays
                    // null.
                    if (!ApiRequestHelper.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        val beanClass: Class<*> = AppBaseRequestBean::class.java
                        if (beanClass == ByteArray::class.java) {
                            val buffer = WelderexRequestClient.requestNetBuffer(url, cdataJson, true, true)
                            response = buffer as? AppBaseRequestBean
                        } else {
                            val sdata = WelderexRequestClient.requestNetData(url, cdataJson, true, true)
                            if (!sdata.isNullOrEmpty()) {
                                if (beanClass == String::class.java) {
                                    response = sdata as? AppBaseRequestBean
                                } else {
                                    // The response text is parsed with a null-safe Moshi adapter.
                                    // A parse error is logged together with the raw text and gives
                                    // null.
                                    response = try {
                                        val parsed = runCatching {
                                            WelderexAppJsonApi.getMoshi().adapter(AppBaseRequestBean::class.java).nullSafe().fromJson(sdata)
                                        }
                                        parsed.exceptionOrNull()?.let {
                                            WelderexLogApi.exception(
                                                "WelderexAppJsonApi",
                                                it,
                                                "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}"
                                            )
                                        }
                                        parsed.getOrNull()
                                    } catch (exception: Exception) {
                                        WelderexLogApi.eLog("${ApiRequestHelper.tag}->requestServerData() url=$url cdata=$cdataJson sdata=$sdata")
                                        WelderexLogApi.exception(ApiRequestHelper.tag, exception)
                                        null
                                    }
                                }
                            }
                        }
                        // A call is recorded against the limit only when a response object was
                        // obtained.
                        if (response != null) {
                            ApiRequestHelper.recordApiCall(url)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    }
                }
                if (response != null) {
                    // State -1 marks a bad local clock. The server time is stored and the response
                    // is not kept, so result stays null and the call reports failure. A missing or
                    // non-numeric servertime stores 0.
                    if (response.state != -1) {
                        result = response
                    } else {
                        // Server reports an abnormal local time: calibrate with the server time.
                        WelderexAppEnvApi.setServertime(response.servertime?.toLongOrNull() ?: 0L)
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                    }
                }
            }
        } catch (exception: Exception) {
            WelderexLogApi.exception(ApiRequestHelper.tag, exception)
        }
        // Fallback for every path without an accepted response: state -17 with the no-network
        // prompt text. Only the state is read afterwards.
        if (result == null) {
            result = AppBaseRequestBean().apply {
                state = -17
                msg =
                    AppBaseApplication.getApplication2().getString(R.string.hub_prompt_no_network)
            }
        }
        // Example: a response with state 1 gives true, while state 0 or the -17 fallback gives
        // false.
        if (result.state == 1) {
            true
        } else {
            false
        }
    } catch (throwable: Throwable) {
        WelderexLogApi.error(NetworkApi.getLogTag(), throwable.message)
        false
    }
    // Runs after all the blocking work above has finished, so the callback always sees the final
    // outcome.
    launch(Dispatchers.Main) {
        callback(isSuccess)
    }
}
