package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.pojo.PricePageBean
import cn.telleto.android.digitize.pojo.ProductResourceInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.AppConfig
import welderex.hub.AppUrls
import welderex.hub.CallLimiter
import welderex.hub.PromotionRepo
import welderex.hub.ProductResourceCache
import welderex.hub.TimeSyncer

import org.json.JSONArray
import org.json.JSONObject

// Builds and sends the price page, chaju statistic and click word requests, and starts the download
// of product resources.
class NetworkApi {

    @Suppress("DEPRECATION")
    companion object Actions {
        /**
         * Collects the page ids for a purchase page type, refreshes their price page, then
         * downloads each id's resources; a null dtype does nothing.
         */
        fun downloadProductResources2(dtype: String?) {
            if (dtype == null)
                return

            val dtypeIds = ArrayList<String>()

            when(dtype) {
                "pages" -> {
                    dtypeIds.add("8012")
                }

                "npages" -> {
                    PromotionRepo.getNPages()?.let {
                        for (item in it) {
                            // An npages item whose condition has a positive mainnid is requested
                            // under that mainnid; otherwise its own nid is used.
                            if ((item.condition?.mainnid ?: 0) > 0) {
                                dtypeIds.add(item.condition!!.mainnid.toString())
                            } else {
                                dtypeIds.add(item.nid.toString())
                            }
                        }
                    }
                }

                "hongbaopages" -> {
                    dtypeIds.add("1")
                }

                else -> {

                }
            }

            // 每种内购页，都要更新一下
            requestPricePage(dtype, dtypeIds)

            // An unknown dtype leaves the list empty, so the price page is still requested with an
            // empty object and nothing is downloaded.
            for (item in dtypeIds) {
                WelderexLogApi.error(getLogTag(), "downloadProductResources() dtype=${item}")
                downloadProductResources3(item)
            }
        }


        /**
         * Sends the md5 of each page id under pageType so the server can compare it with the
         * cached resource. Nothing is sent without a cid, the limiter's approval or protocol
         * consent, and any exception is logged and swallowed.
         */
        fun requestPricePage(pageType: String, dtypeIds: List<String>) {
            try {
                // 获取登录用户信息
                val accountInfo = WelderexAppAccountApi.loginUserInfo
                val cdata = JSONObject()
                // 用户信息
                if (accountInfo != null && !accountInfo.uid.isNullOrEmpty() && accountInfo.uid != "0") {
                    cdata.put("uid", accountInfo.uid)
                    cdata.put("auth", accountInfo.auth)
                }

                // 客户端标识
                val cid = getCid()
                // Without a cid no request is built or sent.
                if (cid.isNullOrEmpty())
                    return
                cdata.put("cid", cid)

                // 页面号
                val dtypes = JSONObject().apply {
                    var info: ProductResourceInfo?
                    var md5: String?
                    for (item in dtypeIds) {
                        md5 = null
                        info = ProductResourceCache.getCacheResource(item)
                        if (info == null) {
                            // 未缓存时，从本地读取
                            val contents = AppConfig.instance.getAssetReader(".purchases")?.getAssetFile("${item}_md5")
                            if (contents != null) {
                                md5 = String(contents, Charsets.UTF_8)
                            }
                        } else {
                            md5 = info.md5
                        }

                        // Every id stays in the request, and a missing or blank md5 is sent as an
                        // empty string.
                        put(item, if (md5.isNullOrEmpty()) "" else md5)
                    }
                }
                cdata.put(pageType, dtypes)

                AppUrls.addCommonParams(cdata)

                val url = AppUrls.buildPayUrl("price_page.php?", WelderexAppEnvApi.ts)
                val data = cdata.toString()
                var bean: PricePageBean? = null

                if (!url.isNullOrEmpty()) {
                    // The call limiter is checked before the protocol consent, so a limited url is
                    // logged as such even when consent is also missing.
                    if (!CallLimiter.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the acme privacy policy. url=$url")
                    } else {
                        val sdata = WelderexRequestClient.requestNetData(url, data, true, true)
                        if (!sdata.isNullOrEmpty()) {
                            try {
                                // runCatching catches the moshi parse error, so a malformed body
                                // is logged and leaves bean null instead of reaching the catch
                                // below.
                                val result = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(PricePageBean::class.java).nullSafe().fromJson(sdata)
                                }
                                result.exceptionOrNull()?.let {
                                    WelderexLogApi.exception("WelderexAppJsonApi", it,
                                        "fromJson() jsonStr=$sdata type=${PricePageBean::class.java}")
                                }
                                bean = result.getOrNull()
                            } catch (e: Exception) {
                                WelderexLogApi.eLog("${CallLimiter.getLogTag()}->requestServerData() url=$url cdata=$data sdata=$sdata")
                                WelderexLogApi.exception(CallLimiter.getLogTag(), e)
                            }
                        }
                        // A call is recorded only when the response parsed into a bean; empty,
                        // failed or unparseable responses do not count against the limiter.
                        if (bean != null) {
                            CallLimiter.recordApiCall(url)
                        }
                    }
                }

                if (bean != null) {
                    // Only state 1 and state -1 are acted on; a state of -1 only resyncs time from
                    // servertime and sends nothing more here.
                    if (bean.state == 1) {
                        TimeSyncer.applyBean(bean)
                    } else if (bean.state == -1) {
                        TimeSyncer.syncServerTime(bean.servertime)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }
        }

        /**
         * Returns the raw response bytes, or null when there is no cid, the call is blocked, the
         * request fails or an exception is thrown.
         */
        fun requestChajuStatistic(dtype: String?, type: String, q: String, qs: ArrayList<String>?): ByteArray? {
            try {
                // 获取登录用户信息
                val accountInfo = WelderexAppAccountApi.loginUserInfo
                val cdata = JSONObject()
                // 用户信息
                if (accountInfo != null && !accountInfo.uid.isNullOrEmpty() && accountInfo.uid != "0") {
                    cdata.put("uid", accountInfo.uid)
                    cdata.put("auth", accountInfo.auth)
                }

                // 客户端标识
                val cid = getCid()
                if (cid.isNullOrEmpty())
                    return null

                cdata.put("cid", cid)
                // A null dtype defaults to the number 8012, not the string.
                cdata.put("dtype", dtype ?: 8012)

                // A non-empty qs is sent as an array in place of q, so the request carries only
                // one of the two.
                if (qs!!.isEmpty()) {
                    cdata.put("q", q)
                } else {
                    val array = JSONArray()
                    for (item in qs) {
                        array.put(item)
                    }

                    cdata.put("qs", array)
                }

                cdata.put("type", type)

                AppUrls.addCommonParams(cdata)

                val url = AppUrls.buildCmsUrl("getchajustatistic.php?", WelderexAppEnvApi.ts)
                val data = cdata.toString()
                var bean: ByteArray? = null

                if (!url.isNullOrEmpty()) {
                    if (!CallLimiter.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the acme privacy policy. url=$url")
                    } else {
                        bean = WelderexRequestClient.requestNetBuffer(url, data, true, true)
                        if (bean != null) {
                            CallLimiter.recordApiCall(url)
                        }
                    }
                }

                return bean
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }

            return null
        }

        /**
         * Returns the raw response bytes, or null on the same conditions as requestChajuStatistic.
         */
        fun requestClickWord(uwid: String?, prev: String?, next: String?): ByteArray? {
            try {
                // 获取登录用户信息
                val accountInfo = WelderexAppAccountApi.loginUserInfo
                val cdata = JSONObject()
                // 用户信息
                if (accountInfo != null && !accountInfo.uid.isNullOrEmpty() && accountInfo.uid != "0") {
                    cdata.put("uid", accountInfo.uid)
                    cdata.put("auth", accountInfo.auth)
                }

                // 客户端标识
                val cid = getCid()
                if (cid.isNullOrEmpty())
                    return null

                cdata.put("cid", cid)

                cdata.put("env", "appwebview")
                cdata.put("uwid", uwid)
                cdata.put("prev", prev)
                cdata.put("next", next)
                // 目前固定为8215
                cdata.put("dtype", 8215)

                AppUrls.addCommonParams(cdata)

                val url = AppUrls.buildCmsUrl("getclickword.php?", WelderexAppEnvApi.ts)
                val data = cdata.toString()
                var bean: ByteArray? = null

                if (!url.isNullOrEmpty()) {
                    if (!CallLimiter.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the acme privacy policy. url=$url")
                    } else {
                        bean = WelderexRequestClient.requestNetBuffer(url, data, true, true)
                        if (bean != null) {
                            CallLimiter.recordApiCall(url)
                        }
                    }
                }

                return bean
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }

            return null
        }
    }
}
