package cn.telleto.android.digitize.repo.network

import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.HtmlBean
import cn.telleto.android.digitize.pojo.ProductResourceInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.AudioCache
import welderex.hub.ApiSigner
import welderex.hub.CallLimiter
import welderex.hub.ProductResourceTable
import welderex.hub.TimeSyncer
import welderex.hub.getResString
import org.json.JSONObject

object NetworkApi {

    object Actions {
        fun getCid(): String? {
            return WelderexAppRequestApi.getCid()
        }

        /**
         * The caller's jsonObject is modified in place: uid, auth, cid, action, the common params
         * and dtype are added to it, so reusing the same object for another call sends these keys
         * again.
         */
        fun requestDtypeData(
            dtypeId: String,
            url: String?,
            action: String?,
            jsonObject: JSONObject,
            base_url: String?
        ): BaseRequestBean {
            try {
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid ?: ""
                    // A uid of "0" counts as not logged in, the same as an empty uid, so uid and
                    // auth are sent only for a real account.
                    if (uid.isNotEmpty() && uid != "0") {
                        jsonObject.put("uid", loginUserInfo.uid)
                        jsonObject.put("auth", loginUserInfo.auth)
                    }
                }
                val cid = getCid()
                // Without a cid, no request is made and the standard -17 "no network" bean is
                // returned at once.
                if (cid.isNullOrEmpty()) {
                    val noNetworkRequestBean = BaseRequestBean(
                        -17,
                        BaseApplication.getAppContext().getString(R.string.no_network)
                    )
                    return noNetworkRequestBean
                }
                jsonObject.put("cid", cid)

                if (action != null) {
                    jsonObject.put("action", action)
                }
                // Later put() calls replace earlier values for the same key, so dtype, set after
                // the common params, always wins over any dtype they add.
                ApiSigner.addCommonParams(jsonObject)
                jsonObject.put("dtype", dtypeId)

                val currentTime = WelderexAppEnvApi.ts
                val requestUrl = if (url.isNullOrEmpty()) {
                    ApiSigner.buildDatacenterUrl(base_url.toString(), currentTime)
                } else {
                    if (url.isNullOrEmpty()) {
                        val noNetworkRequestBean = BaseRequestBean(
                            -17,
                            BaseApplication.getAppContext().getString(R.string.no_network)
                        )
                        return noNetworkRequestBean
                    }
                    ApiSigner.appendVersionParams(url, currentTime)
                }

                val requestData = jsonObject.toString()
                var html40: HtmlBean? = null
                if (!requestUrl.isNullOrEmpty()) {
                    // The call limiter is checked before the protocol consent, so a limited URL is
                    // refused even when consent is given.
                    if (!CallLimiter.onApiCallLimitedCheck(requestUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$requestUrl")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$requestUrl")
                    } else {
                        val serverData = WelderexRequestClient.requestNetData(requestUrl, requestData, true, true)
                        if (!serverData.isNullOrEmpty()) {
                            try {
                                // Parse the response with the shared Moshi instance
                                val result = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(HtmlBean::class.java).nullSafe().fromJson(serverData)
                                }
                                val error = result.exceptionOrNull()
                                if (error != null) {
                                    WelderexLogApi.exception(
                                        "WelderexAppJsonApi", error,
                                        "fromJson() jsonStr=$serverData type=${HtmlBean::class.java}"
                                    )
                                }
                                html40 = result.getOrNull()
                            } catch (e: Exception) {
                                WelderexLogApi.eLog("${CallLimiter.tag}->requestServerData() url=$requestUrl sdata=$serverData")
                                WelderexLogApi.exception(CallLimiter.tag, e)
                            }
                        }
                        // A call is recorded against the limiter only when the response parsed
                        // into a bean; empty or unparseable replies are not counted.
                        if (html40 != null) {
                            CallLimiter.recordApiCall(requestUrl)
                        }
                    }
                }
                if (html40 != null) {
                    // A state of 1 yields a fresh bean with only the html. Any other state except
                    // -1 returns the parsed bean itself, with its own state.
                    when (html40.state) {
                        1 -> {
                            return BaseRequestBean(1, html40.html)
                        }
                        -1 -> {
                            // 本地时间偏差较大，校准时间重新请求
                            TimeSyncer.sync(html40.servertime)
                            WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                        }
                        else -> {
                            return html40
                        }
                    }
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(getLogTag(), ex)
            }
            // Reached on a limited call, missing consent, an empty or unparseable reply, state -1,
            // or any exception.
            val serverRequestNetError = BaseRequestBean(-17, BaseApplication.getResString(R.string.no_network))
            return serverRequestNetError
        }

        fun requestExchangeGrant(action: String): BaseRequestBean {
            try {
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                val jsonObject = JSONObject()
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid ?: ""
                    if (uid.isNotEmpty() && uid != "0") {
                        jsonObject.put("uid", loginUserInfo.uid)
                        jsonObject.put("auth", loginUserInfo.auth)
                    }
                }
                val cid = getCid()
                if (cid.isNullOrEmpty()) {
                    val noNetworkRequestBean = BaseRequestBean(
                        -17,
                        BaseApplication.getAppContext().getString(R.string.no_network)
                    )
                    return noNetworkRequestBean
                }
                // An empty action is left out of the body rather than sent as an empty string.
                if (action.isNotEmpty()) {
                    jsonObject.put("action", action)
                }
                jsonObject.put("cid", cid)
                ApiSigner.addCommonParams(jsonObject)
                var requestUrl = ApiSigner.buildGrantUrl("exchangegrant.php?", WelderexAppEnvApi.ts)
                val requestData = jsonObject.toString()
                var serverData: String? = null
                if (!requestUrl.isNullOrEmpty()) {
                    if (!CallLimiter.onApiCallLimitedCheck(requestUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$requestUrl")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        val responseData = WelderexRequestClient.requestNetData(requestUrl, requestData, true, true)
                        if (!responseData.isNullOrEmpty()) {
                            serverData = responseData
                        }
                        if (serverData != null) {
                            CallLimiter.recordApiCall(requestUrl)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$requestUrl")
                    }
                }
                // A reply that is not valid JSON throws here and ends in the -17 result through
                // the catch below.
                if (!serverData.isNullOrEmpty()) {
                    val json = JSONObject(serverData)
                    // A missing or null "state" also falls through to -17.
                    if (!json.isNull("state")) {
                        val state = json.optInt("state")
                        val msg = json.optString("msg")
                        val servertime = json.optString("servertime")
                        when (state) {
                            -1 -> {
                                TimeSyncer.sync(servertime)
                                WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                            }
                            // On success the message is dropped; other states pass the server's
                            // msg back with that state.
                            1 -> return BaseRequestBean(1, null)
                            else -> return BaseRequestBean(state, msg)
                        }
                    }
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(getLogTag(), ex)
            }
            val serverRequestNetError = BaseRequestBean(-17, BaseApplication.getResString(R.string.no_network))
            return serverRequestNetError
        }

        /**
         * Exceptions from the table lookup or from Gson are not caught here and reach the caller.
         */
        fun downloadProductResources3(dtypeId: String) {
            val gson = welderex.hub.GsonProvider.get()
            val urlList = java.util.ArrayList<String>()
            var productResourceInfo: ProductResourceInfo? = null
            val bean = ProductResourceTable.queryEntityByRawId(dtypeId)
            if (bean != null && !TextUtils.isEmpty(bean.data)) {
                productResourceInfo =
                    gson.fromJson<ProductResourceInfo>(bean.data, ProductResourceInfo::class.java)
            }

            if (productResourceInfo != null) {
                if (productResourceInfo.others != null && productResourceInfo.others!!.isNotEmpty()) {
                    for (other in productResourceInfo.others!!) {
                        //以####分割拼接dtypeId和文件名
                        val jsonObj = "$dtypeId####$other"
                        urlList.add(jsonObj)
                    }
                }
                if (productResourceInfo.images != null && productResourceInfo.images!!.isNotEmpty()) {
                    for (other in productResourceInfo.images!!) {
                        //以####分割拼接dtypeId和文件名
                        val jsonObj = "$dtypeId####$other"
                        urlList.add(jsonObj)
                    }
                }
            }
            WelderexLogApi.error(getLogTag(), "downloadProductResources size: " + urlList.size)
            for (url in urlList) {
                if (!url.contains("####")) continue
                val array = url.split("####")
                // A file name that itself contains "####" splits into more than two parts and is
                // skipped without downloading.
                if (array.size != 2) continue
                val dtypeFilePath = array[0]
                val fn = array[1]
                var downloadBytes: ByteArray? = AudioCache.read(dtypeFilePath, fn)
                // A file already cached with non-empty content is never downloaded again.
                if (downloadBytes != null && downloadBytes.isNotEmpty()) continue
                downloadBytes = downloadResource(fn)
                // A failed download is only logged. It is not retried or reported to the caller,
                // and the next run tries it again because nothing was cached.
                if (downloadBytes == null || downloadBytes.isEmpty()) {
                    //下载失败，提示
                    WelderexLogApi.uLog("资源更新失败:$fn")
                    val msg = "$fn : download failed"
                    WelderexLogApi.error(getLogTag(), msg)
                } else {
                    //下载成功，保存到AudioCache
                    AudioCache.save(dtypeFilePath, fn, downloadBytes)
                }
            }
        }
    }
}
