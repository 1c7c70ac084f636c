package cn.telleto.android.digitize.repo.network

import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.HomeModulePriceRequestInfo
import cn.telleto.android.digitize.pojo.UpdateBean
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.AppContainer
import welderex.hub.AppUrls
import welderex.hub.CallLimiter
import welderex.hub.EventTracker
import welderex.hub.GsonProvider
import welderex.hub.ModuleConfigStore
import welderex.hub.PayUrls
import welderex.hub.TimeSyncer
import welderex.hub.buildServiceUrl
import welderex.hub.logRequestException
import welderex.hub.showPromptToast
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class NetworkApi {

    /**
     * Both actions run blocking requests on the calling thread and catch their own exceptions, so
     * callers never see a failure thrown.
     */
    companion object Actions {
        @JvmStatic
        fun checkUpdate(blockActivity: BaseActivity?) {
            try {
                var updateBean: UpdateBean? = null
                val appAccount = WelderexAppAccountApi.loginUserInfo
                val jObj = JSONObject()
                // A uid of "0" is treated the same as no login, so "uid" and "auth" are sent only
                // for a real account.
                if (appAccount != null && !appAccount.uid.isNullOrEmpty() && appAccount.uid != "0") {
                    jObj.put("uid", appAccount.uid)
                    jObj.put("auth", appAccount.auth)
                }
                val appImei = getCid()
                // Without a client id no request is made and no update result is delivered.
                if (appImei.isNullOrEmpty()) {
                    return
                }
                jObj.put("cid", appImei)
                AppUrls.appendClientParams(jObj)

                val strUrl = AppUrls.buildDatacenterUrl("update.php?", WelderexAppEnvApi.ts)
                val cdata = jObj.toString()
                if (!strUrl.isNullOrEmpty()) {
                    // A request goes out only if the call limiter allows this URL and the user has
                    // agreed to the privacy policy.
                    if (!CallLimiter.onApiCallLimitedCheck(strUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$strUrl")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$strUrl")
                    } else {
                        val beanClass: Class<*> = UpdateBean::class.java
                        if (beanClass == ByteArray::class.java) {
                            val buffer = WelderexRequestClient.requestNetBuffer(strUrl, cdata, true, true)
                            updateBean = buffer as? UpdateBean
                        } else {
                            val sdata = WelderexRequestClient.requestNetData(strUrl, cdata, true, true)
                            if (!sdata.isNullOrEmpty()) {
                                if (beanClass == String::class.java) {
                                    updateBean = sdata as? UpdateBean
                                } else {
                                    try {
                                        val result = runCatching {
                                            WelderexAppJsonApi.moshi.adapter(UpdateBean::class.java).nullSafe().fromJson(sdata)
                                        }
                                        result.exceptionOrNull()?.let {
                                            WelderexLogApi.exception(
                                                "WelderexAppJsonApi", it,
                                                "fromJson() jsonStr=$sdata type=${UpdateBean::class.java}"
                                            )
                                        }
                                        updateBean = result.getOrNull()
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog(CallLimiter.getTag() + "->requestServerData() url=" + strUrl + " sdata=" + sdata)
                                        WelderexLogApi.exception(CallLimiter.getTag(), e)
                                    }
                                }
                            }
                        }
                        // Only a successfully parsed response is recorded against the limiter, so
                        // failed or unparseable calls do not use up the allowance.
                        if (updateBean != null) {
                            CallLimiter.recordApiCall(strUrl)
                        }
                    }
                }
                if (updateBean != null) {
                    // Any state other than 1 or -1 is ignored.
                    if (updateBean.state == 1) {
                        TimeSyncer.onUpdateResult(blockActivity, updateBean)
                    } else if (updateBean.state == -1) {
                        TimeSyncer.setServerTime(updateBean.servertime)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }
        }

        @JvmStatic
        fun updateHomeModulePrice2() {
            WelderexLogApi.debug(getLogTag(), "updateHomeModulePrice()")
            // The md5 from the last successful price response is sent back with each request.
            var dataMd5 by EventTracker("090", "")
            val fillParams: (JSONObject) -> Unit = { cdata ->
                cdata.put("md5", dataMd5)
            }
            val strUrl = buildServiceUrl(WelderexAppEnvApi, PayUrls, "pay.", "price_details.php?")

            val responseData: HomeModulePriceRequestInfo = run request@{
                try {
                    WelderexLogApi.debug(
                        CallLimiter.getTag(),
                        "jsonBeanRequest() T::class.java=${HomeModulePriceRequestInfo::class.java}" +
                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val appAccount = WelderexAppAccountApi.loginUserInfo
                    val cdataJson = JSONObject()
                    // The mobile number is sent only with a real account, as in checkUpdate.
                    if (appAccount != null && !appAccount.uid.isNullOrEmpty() && appAccount.uid != "0") {
                        cdataJson.put("uid", appAccount.uid)
                        cdataJson.put("auth", appAccount.auth)
                        cdataJson.put("mob", appAccount.mobile)
                    }
                    val cid = CallLimiter.getClientId()
                    // An empty client id skips the request entirely and ends in the
                    // network-failure bean below.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        PayUrls.appendPayParams(cdataJson)
                        fillParams(cdataJson)
                        val cdata = cdataJson.toString()
                        var result: HomeModulePriceRequestInfo? = null
                        if (!strUrl.isNullOrEmpty()) {
                            if (!CallLimiter.onApiCallLimitedCheck(strUrl)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$strUrl")
                            } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$strUrl")
                            } else {
                                val beanClass: Class<*> = HomeModulePriceRequestInfo::class.java
                                if (beanClass == ByteArray::class.java) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(strUrl, cdata, true, true)
                                    result = buffer as? HomeModulePriceRequestInfo
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(strUrl, cdata, true, true)
                                    if (!sdata.isNullOrEmpty()) {
                                        if (beanClass == String::class.java) {
                                            result = sdata as? HomeModulePriceRequestInfo
                                        } else {
                                            try {
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(HomeModulePriceRequestInfo::class.java)
                                                        .nullSafe().fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi", it,
                                                        "fromJson() jsonStr=$sdata type=${HomeModulePriceRequestInfo::class.java}"
                                                    )
                                                }
                                                result = parsed.getOrNull()
                                            } catch (e: Exception) {
                                                WelderexLogApi.eLog(CallLimiter.getTag() + "->requestServerData() url=" + strUrl + " sdata=" + sdata)
                                                WelderexLogApi.exception(CallLimiter.getTag(), e)
                                                result = null
                                            }
                                        }
                                    }
                                }
                                if (result != null) {
                                    CallLimiter.recordApiCall(strUrl)
                                }
                            }
                        }
                        if (result is AppBaseRequestBean) {
                            // Any state except -1 is returned as is, including error states other
                            // than 1.
                            if (result.state != -1) {
                                return@request result
                            }
                            // A missing or non-numeric server time is stored as 0. A -1 response
                            // then falls through to the failure bean, so the caller gets -17 and a
                            // toast.
                            WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$strUrl).")
                        }
                    }
                } catch (e: Exception) {
                    logRequestException(CallLimiter, WelderexLogApi, e)
                }
                // No usable response: hand back an empty bean flagged as a network failure
                val defaultData = HomeModulePriceRequestInfo::class.java.newInstance()
                val bean = defaultData as AppBaseRequestBean
                bean.state = -17
                showPromptToast(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
                defaultData
            }

            // Nothing below runs unless state is 1. In particular, a failed request keeps the
            // stored md5.
            if (responseData.state == 1) {
                if (!responseData.purchasable_items.isNullOrEmpty()) {

                    responseData.purchasable_items?.let { purchasable_items ->
                        val dtypeMap = kotlin.collections.hashMapOf<String, Any?>()
                        val gson = GsonProvider.gson

                        var loadDataMap: MutableMap<String, String>? = null
                        for (key in purchasable_items.keys) {
                            val info = responseData.purchasable_items!![key]
                            // Null entries are skipped. If every entry is null, loadDataMap stays
                            // null and loadData is not called.
                            if (info != null) {
                                if (loadDataMap == null) {
                                    loadDataMap = kotlin.collections.hashMapOf()
                                }
                                val strData = gson.toJson(info)

                                loadDataMap[key] = strData
                                // dtypeMap and loadDataMap are filled under the same keys, so each
                                // serialized item has a matching dtype.
                                dtypeMap[key] = info.dtype
                            }
                        }
                        if (loadDataMap != null) {
                            ModuleConfigStore.loadData(dtypeMap, loadDataMap)
                        }
                    }
                }

                // With no ctypes, the previously stored pay-support flags are left unchanged.
                if (!responseData.ctypes.isNullOrEmpty()) {
                    val ctypes = responseData.ctypes!!
                    // Any of the three WeChat variants enables the flag. For example,
                    // ["nowwxpay","qrpay"] stores "true" for both flags.
                    val hasWxPay = ctypes.contains("wxpay") || ctypes.contains("nowwxpay") || ctypes.contains("vivowxpay")
                    AppContainer.putConfig("0", "wys_ehhe_8012", "wx_pay_support", hasWxPay.toString())
                    val hasQrPay = ctypes.contains("qrpay")
                    AppContainer.putConfig("0", "wys_ehhe_8012", "qr_pay_support", hasQrPay.toString())
                }

                // The md5 is stored last, after the module data and pay flags are saved. A null
                // md5 clears it to "".
                dataMd5 = responseData.md5 ?: ""
            }
        }
    }
}
