package cn.telleto.android.digitize.repo.network

import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.PaperBookUrlBean
import cn.telleto.android.digitize.repo.database.api.DBLessonApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.AudioAssets
import welderex.hub.AudioCache
import welderex.hub.AccountStore
import welderex.hub.CallLimiter
import welderex.hub.DailyFreeQuota
import welderex.hub.TimeSyncer
import welderex.hub.UrlFactory
import org.json.JSONArray
import org.json.JSONObject

@StabilityInferred(parameters = 0)
object NetworkApi {

    /**
     * 网络接口
     */
    object Actions {

        /**
         * 获取图片
         * @param imgMd5 图片MD5
         * @param localName 本地图片文件名（不含扩展名）
         * @param checkQuota 是否先检查使用权限
         * @return 书本图片地址Bean
         */
        fun getImgUrl(imgMd5: String, localName: String?, checkQuota: Boolean): PaperBookUrlBean? {
            return try {
                if (checkQuota) {
                    // Code "6" is returned only when the permission check fails and no quota can
                    // be consumed either.
                    if (!DailyFreeQuota.hasPermission("2051072", true) &&
                        !DailyFreeQuota.tryConsume(140, "wys_ehhe_8012", null)
                    ) {
                        return PaperBookUrlBean("6")
                    }
                }
                // Lookup order is the local .image file, then the "8012" cache, then the network.
                // The offline check is reached only when both local sources miss.
                val file = AudioAssets.getInstance().getAudioFile(".image")
                // A null localName throws here, and the outer catch turns that into "-1".
                val fileName = localName!! + ".png"
                val sdata = file?.read(fileName)
                if (sdata != null) {
                    // The stored file content is wrapped as is, and no request is made.
                    return PaperBookUrlBean(sdata)
                }
                val key = "images/$imgMd5"
                val obj = AudioCache.get("8012", key)
                if (obj != null) {
                    return PaperBookUrlBean(obj)
                } else if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication())) {
                    return PaperBookUrlBean("-1")
                }
                // The environment client id is preferred. getCid() is only a fallback, and without
                // either id no request is sent.
                var cid = WelderexAppEnvApi.getClientId()
                if (cid.isNullOrEmpty()) {
                    cid = getCid()
                }
                if (cid.isNullOrEmpty()) {
                    return PaperBookUrlBean("-1")
                }
                val requestJson = JSONObject()
                requestJson.put("cid", cid)
                val userInfo = AccountStore.getCurrentAccount()
                // A uid of "0" counts as logged out, so uid and auth are left out of the request.
                if (!userInfo.getUid().isNullOrEmpty() && "0" != userInfo.getUid()) {
                    requestJson.put("uid", userInfo.getUid())
                    requestJson.put("auth", userInfo.getAuth())
                }
                requestJson.put("q", imgMd5)
                UrlFactory.addCommonParams(requestJson)
                val appGrant = WelderexAppEnvApi.getAppGrant()
                val cert = if (!appGrant.isNullOrEmpty()) {
                    WelderexAppAuthApi.getOrderInfo(appGrant)?.getCert()
                } else {
                    null
                }
                val url: String?
                if (!cert.isNullOrEmpty()) {
                    requestJson.put("cert", cert)
                    url = UrlFactory.buildCmsUrl("payimg.php?", WelderexAppEnvApi.getTs())
                } else {
                    url = UrlFactory.buildCcmsUrl("centerimg.php?", WelderexAppEnvApi.getTs())
                }
                val cdata = requestJson.toString()
                var jsonObject: PaperBookUrlBean? = null
                if (!url.isNullOrEmpty()) {
                    if (!CallLimiter.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        if (PaperBookUrlBean::class.java == ByteArray::class.java) {
                            val bytes = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                            jsonObject = bytes as? PaperBookUrlBean
                        } else {
                            val response = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            if (!response.isNullOrEmpty()) {
                                if (PaperBookUrlBean::class.java == String::class.java) {
                                    jsonObject = response as? PaperBookUrlBean
                                } else {
                                    try {
                                        if (!response.isNullOrEmpty()) {
                                            val result = runCatching {
                                                WelderexAppJsonApi.getMoshi()
                                                    .adapter(PaperBookUrlBean::class.java)
                                                    .nullSafe()
                                                    .fromJson(response)
                                            }
                                            result.exceptionOrNull()?.let {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", it,
                                                    "fromJson() jsonStr=" + response + " type=" + PaperBookUrlBean::class.java
                                                )
                                            }
                                            jsonObject = result.getOrNull()
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog(
                                            CallLimiter.getTag() + "->requestServerData() url=" + url + " sdata=" + response
                                        )
                                        WelderexLogApi.exception(CallLimiter.getTag(), e)
                                    }
                                }
                            }
                        }
                        // The limiter records a call only when a response was parsed, so failed or
                        // empty requests do not count against it.
                        if (jsonObject != null) {
                            CallLimiter.recordApiCall(url)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    }
                }
                // A null response, from a blocked call, a missing privacy agreement or a parse
                // failure, falls through to "-1".
                if (jsonObject != null) {
                    if (jsonObject.state < 0) {
                        // 时间校准
                        if (!jsonObject.servertime.isNullOrEmpty()) {
                            val servertime = jsonObject.servertime
                            // A servertime that is not numeric makes toLong() throw, which the
                            // outer catch turns into "-1".
                            WelderexAppEnvApi.setServertime(servertime?.toLong() ?: WelderexAppEnvApi.getServertime())
                        }
                        // A negative state means the server rejected the request time. After the
                        // clock is adjusted, the whole lookup is repeated with the same arguments,
                        // so the quota check runs again when checkQuota is true.
                        return getImgUrl(imgMd5, localName, checkQuota) // 再次请求接口
                    }
                    val state = jsonObject.state
                    // Any state other than 1 is passed back to the caller as its numeric code in
                    // string form.
                    if (state != 1) {
                        return PaperBookUrlBean(state.toString())
                    }
                    // A failed download leaves buf null and the method ends in "-1".
                    val buf = WelderexAppRequestApi.downloadFileRequest(jsonObject.img_url)
                    if (buf != null) {
                        // Stored under the same key read earlier, so the next call for this imgMd5
                        // is answered from the cache.
                        AudioCache.addBook("8012", "images/$imgMd5", buf)
                        jsonObject.imageBuffer = buf
                        return PaperBookUrlBean(buf)
                    }
                }
                PaperBookUrlBean("-1")
            } catch (e: Exception) {
                WelderexLogApi.exception(LOG_TAG, e)
                PaperBookUrlBean("-1")
            }
        }

        /**
         * Fetches name and head for the given uids and saves them with DBLessonApi under dtype.
         * Nothing is returned; failures are only logged.
         */
        fun syncUserInfos(dtype: String?, uids: JSONArray?) {
            try {
                val reqObj = JSONObject()
                val loginInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                reqObj.put("dtype", dtype)
                if (loginInfo != null && !loginInfo.getUid().isNullOrEmpty() && "0" != loginInfo.getUid()) {
                    reqObj.put("uid", loginInfo.getUid())
                    reqObj.put("auth", loginInfo.getAuth())
                }
                // Without a client id nothing is requested at all.
                val cid = getCid()
                if (!cid.isNullOrEmpty()) {
                    reqObj.put("cid", cid)
                } else {
                    return
                }
                reqObj.put("uids", uids)
                reqObj.put("action", "mget")
                UrlFactory.addCommonParams(reqObj)
                val baseUrl = UrlFactory.buildUcUrl(WelderexAppEnvApi.getTs())
                val cdata = reqObj.toString()
                var buf: String? = null
                if (!baseUrl.isNullOrEmpty()) {
                    if (!CallLimiter.onApiCallLimitedCheck(baseUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$baseUrl")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$baseUrl")
                    } else {
                        if (String::class.java == ByteArray::class.java) {
                            val bytes = WelderexRequestClient.requestNetBuffer(baseUrl, cdata, true, true)
                            buf = bytes as? String
                        } else {
                            val response = WelderexRequestClient.requestNetData(baseUrl, cdata, true, true)
                            if (!response.isNullOrEmpty()) {
                                if (String::class.java == String::class.java) {
                                    buf = response
                                } else {
                                    try {
                                        if (!response.isNullOrEmpty()) {
                                            val result = runCatching {
                                                WelderexAppJsonApi.getMoshi()
                                                    .adapter(String::class.java)
                                                    .nullSafe()
                                                    .fromJson(response)
                                            }
                                            result.exceptionOrNull()?.let {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", it,
                                                    "fromJson() jsonStr=" + response + " type=" + String::class.java
                                                )
                                            }
                                            buf = result.getOrNull()
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog(
                                            CallLimiter.getTag() + "->requestServerData() url=" + baseUrl + " sdata=" + response
                                        )
                                        WelderexLogApi.exception(CallLimiter.getTag(), e)
                                    }
                                }
                            }
                        }
                        if (buf != null) {
                            CallLimiter.recordApiCall(baseUrl)
                        }
                    }
                }
                if (buf != null) {
                    // A body that is not JSON throws here and is only logged by the outer catch.
                    val jsonObject = JSONObject(buf)
                    val state = jsonObject.optInt("state")
                    val type = jsonObject.isNull("sdata")
                    // Rows are saved only when state is 1 and sdata is present and not JSON null.
                    if (state == 1 && !type) {
                        val sdata = jsonObject.optJSONObject("sdata")
                        // Each key of sdata is treated as a uid. Its value is a JSON string
                        // holding name and head.
                        val keys = sdata.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val data = sdata.getString(key)
                            // Entries with an empty key or an empty value are skipped, not saved.
                            if (key.isNullOrEmpty()) continue
                            if (data.isNullOrEmpty()) continue
                            val untilJson = JSONObject(data)
                            DBLessonApi.saveUserInfo(
                                dtype,
                                "$key",
                                untilJson.optString("name"), untilJson.optString("head")
                            )
                        }
                    } else if (state == -1) {
                        // 时间校准
                        val serverTime = jsonObject.optString("servertime")
                        // Unlike getImgUrl, a state of -1 here only corrects the clock. The
                        // request is not repeated, so nothing is saved on this call.
                        TimeSyncer.applyServerTime(serverTime)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LOG_TAG, e)
            }
        }
    }
}
