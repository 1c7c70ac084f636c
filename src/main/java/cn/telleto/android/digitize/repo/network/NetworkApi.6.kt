package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.HomeModuleStructInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.CmsRequestParams
import welderex.hub.GsonProvider
import welderex.hub.ModuleConfigStore
import welderex.hub.RequestBeanMessages
import welderex.hub.RequestErrorLogger
import welderex.hub.RequestHelper
import welderex.hub.RequestUrlBuilder
import welderex.hub.ServerRequestParams
import welderex.hub.TrackEvent
import org.json.JSONObject

class NetworkApi {

    companion object Actions {
        private val helper: Actions by lazy { Actions }

        @JvmStatic
        fun updateHomeModuleStructInfo(): Boolean {
            WelderexLogApi.info(getLogTag(), "updateHomeModuleStructInfo()")
            val requestUrl = RequestUrlBuilder.buildUrl(WelderexAppEnvApi, CmsRequestParams, "cms.", "combine_update.php?")
            var response: HomeModuleStructInfo? = null
            try {
                WelderexLogApi.debug(
                    RequestHelper.getLogTag(),
                    "jsonBeanRequest() T::class.java=${HomeModuleStructInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                val object1 = JSONObject()
                // A uid of "0" counts as logged out, so no credentials are sent for it.
                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    object1.put("uid", loginUserInfo.uid)
                    object1.put("auth", loginUserInfo.auth)
                    object1.put("mob", loginUserInfo.mobile)
                }
                val cid = RequestHelper.getCid()
                // Without a cid no request is sent at all, and the result falls through to the -17
                // fallback.
                if (!cid.isNullOrEmpty()) {
                    object1.put("cid", cid)
                    CmsRequestParams.appendCommonParams(object1)
                    val cdataJson = object1.toString()
                    val bean: HomeModuleStructInfo? = if (requestUrl.isNullOrEmpty()) {
                        null
                    } else if (!RequestHelper.onApiCallLimitedCheck(requestUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$requestUrl")
                        null
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        val sdata = WelderexRequestClient.requestNetData(requestUrl, cdataJson, true, true)
                        val parsed = if (sdata.isNullOrEmpty()) {
                            null
                        } else {
                            try {
                                val result = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(HomeModuleStructInfo::class.java).nullSafe().fromJson(sdata)
                                }
                                result.exceptionOrNull()?.let {
                                    WelderexLogApi.exception(
                                        "WelderexAppJsonApi",
                                        it,
                                        "fromJson() jsonStr=$sdata type=${HomeModuleStructInfo::class.java}"
                                    )
                                }
                                result.getOrNull()
                            } catch (e: Exception) {
                                WelderexLogApi.eLog("${RequestHelper.getLogTag()}->requestServerData() url=$requestUrl sdata=$sdata")
                                WelderexLogApi.exception(RequestHelper.getLogTag(), e)
                                null
                            }
                        }
                        // The call is counted against the limit only when the body parsed, so
                        // empty or malformed replies do not use up the quota.
                        if (parsed != null) {
                            RequestHelper.recordApiCall(requestUrl)
                        }
                        parsed
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$requestUrl")
                        null
                    }
                    if (bean != null) {
                        // A state -1 reply is never kept as the response. It only recalibrates the
                        // clock, so the call still ends with state -17 and returns false.
                        if (bean.state != -1) {
                            response = bean
                        } else {
                            // State -1: local clock is off, calibrate against the server time
                            WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$requestUrl).")
                        }
                    }
                }
            } catch (e: Exception) {
                RequestErrorLogger.log(RequestHelper, WelderexLogApi, e)
            }
            // Fallback whenever no usable reply was stored: no cid, no URL, a failed limit or
            // protocol check, a parse failure, state -1 or an exception all end here. The bean is
            // built reflectively, so the type needs a no-argument constructor.
            val eResult = response ?: HomeModuleStructInfo::class.java.newInstance().also {
                it.state = -17
                RequestBeanMessages.setMessage(AppBaseApplication, R.string.hub_prompt_no_network, it)
            }
            // Only state 1 triggers the tracking and caching below, and only state 1 returns true.
            if (eResult.state == 1) {
                val gson = GsonProvider.get()
                eResult.lesson?.apply {
                    val lessonJson = gson.toJson(this)
                    if (!lessonJson.isNullOrEmpty()) {
                        TrackEvent.setMoreData("0", "wys_ehhe_8012", "data_home_struct_id", lessonJson.toString())
                    }
                }

                eResult.reading?.apply {
                    val readingJson = gson.toJson(this)
                    if (!readingJson.isNullOrEmpty()) {
                        TrackEvent.setMoreData("0", "wys_ehhe_8012", "data_home_struct_reading", readingJson.toString())
                    }
                }

                if (eResult.items?.isNotEmpty() == true) {
                    val saveModuleViewIds = HashMap<String, String>()
                    val saveModuleViewGrants = HashMap<String, Any?>()
                    eResult.items?.keys?.forEach { key ->
                        eResult.items?.get(key)?.let { info ->
                            if (!info.dtype.isNullOrEmpty()) {
                                when (info.category) {
                                    "0", "1" -> {
                                        // A failed or null download is only logged. The item is
                                        // still saved below with its view JSON and grant.
                                        if (!info.dlurl.isNullOrEmpty()) {
                                            try {
                                                val dependData =
                                                    WelderexAppRequestApi.downloadFileRequest(info.dlurl)
                                                WelderexLogApi.nLog(
                                                    "updateHomeModuleStructInfo() find new version dtype=${info.dtype} dlurl=${info.dlurl} status=${dependData != null}"
                                                )
                                                if (dependData != null) {
                                                    val cacheData = String(
                                                        dependData,
                                                        Charsets.UTF_8
                                                    )
                                                    TrackEvent.setMoreData(
                                                        "0",
                                                        "wys_ehhe_8012",
                                                        "data_home_lesson_resource_list_${info.dtype}",
                                                        cacheData.toString()
                                                    )
                                                }
                                            } catch (e: Exception) {
                                                WelderexLogApi.exception(getLogTag(), e)
                                            }
                                        }
                                    }
                                    "7" -> {
                                        // Category "7" removes the installed lexicon named
                                        // "<id>.reading".
                                        WelderexAppLexiconApi.deleteInstalledLexicon("${info.id}.reading")
                                    }
                                }
                                val viewJsonStr = gson.toJson(info)
                                saveModuleViewIds[key] = viewJsonStr
                                // Both maps are filled under the same key, so they always hold the
                                // same key set.
                                saveModuleViewGrants[key] = info.grant
                            }
                        }
                    }

                    // If no item qualified, the store is left untouched and earlier saved module
                    // info stays as it was.
                    if (saveModuleViewIds.size > 0) {
                        WelderexLogApi.nLog("updateHomeModuleStructInfo() saveModuleIntroInfo key=${saveModuleViewIds.keys}")
                        ModuleConfigStore.saveModuleIntroInfo(
                            saveModuleViewGrants,
                            saveModuleViewIds
                        )
                    }
                }

                return true
            }
            return false
        }

        @JvmStatic
        fun sendNoticeAction(action: String, noticeId: String): BaseRequestBean {
            try {
                val info = WelderexAppAccountApi.getLoginUserInfo()
                val object1 = JSONObject()
                if (info != null && !info.uid.isNullOrEmpty() && info.uid != "0") {
                    object1.put("uid", info.uid)
                    object1.put("auth", info.auth)
                }
                val cid = getCid()
                if (cid.isNullOrEmpty()) {
                    return BaseRequestBean(
                        -17,
                        BaseApplication.instance.getString(R.string.no_network)
                    )
                }
                object1.put("cid", cid)
                object1.put("atype", 8012)
                object1.put("dtype", 8012)
                object1.put("action", action)
                // An empty notice id or "0" is treated as no notice, so the field is omitted.
                if (noticeId.isNotEmpty() && noticeId != "0") {
                    object1.put("notice", noticeId)
                }
                ServerRequestParams.appendCommonParams(object1)
                val requestUrl = ServerRequestParams.buildRequestUrl("personal_data.php?", WelderexAppEnvApi.ts)
                val cdataJson = object1.toString()
                var sdata: String? = null
                if (!requestUrl.isNullOrEmpty()) {
                    if (!RequestHelper.onApiCallLimitedCheck(requestUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$requestUrl")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$requestUrl")
                    } else {
                        val response = WelderexRequestClient.requestNetData(requestUrl, cdataJson, true, true)
                        if (!response.isNullOrEmpty()) {
                            sdata = response
                        }
                        // The call is counted against the limit only when a non-empty reply
                        // arrived.
                        if (sdata != null) {
                            RequestHelper.recordApiCall(requestUrl)
                        }
                    }
                }
                if (!sdata.isNullOrEmpty()) {
                    val object5 = JSONObject(sdata)
                    // isNull is true both for a missing key and for a JSON null, so either case
                    // falls through to -17.
                    if (!object5.isNull("state")) {
                        val eResult = BaseRequestBean(object5.optInt("state"), object5.optString("msg"))
                        // optString yields an empty string when client_data is absent, so sdata is
                        // never null on this path.
                        eResult.sdata = object5.optString("client_data")
                        return eResult
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }
            return BaseRequestBean(-17, BaseApplication.instance.getString(R.string.no_network))
        }
    }
}
