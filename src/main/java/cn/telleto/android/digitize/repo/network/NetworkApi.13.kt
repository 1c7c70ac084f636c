package cn.telleto.android.digitize.repo.network

import androidx.annotation.WorkerThread
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.SuggestRequestBean
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppUrls
import welderex.hub.DailyFreeQuota
import welderex.hub.DictCache
import welderex.hub.TimeSyncer
import org.json.JSONException
import org.json.JSONObject

object NetworkApi {

    object Actions {
        /**
         * 联想词查询，返回服务端原始数据
         * @param wfrom String
         * @param searchtype String?
         * @return ByteArray?
         */
        @WorkerThread
        fun getSuggestList(wfrom: String, searchtype: String?): ByteArray? {
            try {
                val userInfo = WelderexAppAccountApi.getLoginUserInfo()
                val cdata = JSONObject()
                // uid and auth are only sent for a logged-in user whose uid is non-empty and not
                // "0". Otherwise the request goes out without user fields.
                if (userInfo != null && !userInfo.uid.isNullOrEmpty() && userInfo.uid != "0") {
                    cdata.put("uid", userInfo.uid)
                    cdata.put("auth", userInfo.auth)
                }
                val cid = getCid()
                // Without a cid no request is sent and null is returned.
                if (cid.isNullOrEmpty()) {
                    return null
                }
                cdata.put("cid", cid)
                cdata.put("dtype", "8215")
                cdata.put("env", "appwebview")
                cdata.put("q", wfrom)
                if (!searchtype.isNullOrEmpty()) {
                    cdata.put("searchtype", searchtype)
                }
                //添加公参
                AppUrls.addCommonParams(cdata)

                val url = AppUrls.buildPayUrl("paywebsugg.php?", WelderexAppEnvApi.getTs())
                val sdata = WelderexAppRequestApi.requestServerData<String>(url, cdata.toString())
                // A null or empty reply gives null.
                if (!sdata.isNullOrEmpty()) {
                    val json = JSONObject(sdata!!)
                    val state = json.optInt("state")
                    val servertime = json.optString("servertime")
                    // State -1 only adjusts the local server-time offset and returns null, so the
                    // caller has to query again.
                    if (state == -1) {
                        //修改时间的偏差
                        TimeSyncer.setServerTime(servertime)
                        return null
                    } else {
                        // Every state other than -1, including error states, is returned as the
                        // raw reply in UTF-8 bytes.
                        return sdata.toByteArray(Charsets.UTF_8)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG_API, e)
            }
            return null
        }

        /**
         * 短语建议云端接口
         */
        @WorkerThread
        fun getPhraseList(key: String): SuggestRequestBean? {
            try {
                val userInfo = WelderexAppAccountApi.getLoginUserInfo()
                val cdata = JSONObject()
                if (userInfo != null && !userInfo.uid.isNullOrEmpty() && userInfo.uid != "0") {
                    cdata.put("uid", userInfo.uid)
                    cdata.put("auth", userInfo.auth)
                }
                val cid = getCid()
                if (cid.isNullOrEmpty()) {
                    return null
                }
                cdata.put("cid", cid)
                cdata.put("dtype", 8215)
                cdata.put("env", "appwebview")
                cdata.put("q", key)
                cdata.put("searchtype", "phrase")
                //添加公参
                AppUrls.addCommonParams(cdata)
                val url = AppUrls.buildPayUrl("paywebsugg.php?", WelderexAppEnvApi.getTs())
                val bean = WelderexAppRequestApi.requestServerData<SuggestRequestBean>(url, cdata.toString())
                // A null bean, or any state other than -1, is returned as is.
                if (bean != null && bean.state == -1) {
                    //修改时间的偏差
                    TimeSyncer.setServerTime(bean.servertime)
                    return null
                }
                return bean
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG_API, e)
                return null
            }
        }

        /**
         * 查单词与附加信息
         */
        @WorkerThread
        fun getWord(wordExtraInfo: WordExtraInfo?): BaseRequestBean {
            // A null argument throws here, before the cache or network is touched.
            val wordData = DictCache.loadWordData(wordExtraInfo!!.word_uwid.orEmpty(), "8012")
            var lastMd5: String? = null
            if (wordData != null) {
                lastMd5 = wordData.md5
                WelderexLogApi.nLog("缓存查词:" + wordExtraInfo.word_uwid + " md5:" + lastMd5)
                //缓存未过期且有数据时直接使用缓存
                if (!wordData.cacheDataOverdue && !wordData.wordData.isNullOrEmpty()) {
                    wordData.state = 1
                    return wordData
                }
            }

            // When offline, -17 is returned even if a stale cached entry exists; stale data is
            // never served without a network round trip.
            if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.application2)) {
                return BaseRequestBean(-17, BaseApplication.application2.getString(R.string.no_network))
            }
            val userInfo = WelderexAppAccountApi.getLoginUserInfo()
            val cdata = JSONObject()
            if (userInfo != null && !userInfo.uid.isNullOrEmpty() && userInfo.uid != "0") {
                cdata.put("uid", userInfo.uid)
                cdata.put("auth", userInfo.auth)
            }
            val cid = getCid()
            // A missing cid is reported to the caller the same way as no network.
            if (cid.isNullOrEmpty()) {
                return BaseRequestBean(-17, BaseApplication.application2.getString(R.string.no_network))
            }
            cdata.put("cid", cid)
            cdata.put("q", wordExtraInfo.word_uwid)
            cdata.put("dtype", "8012")
            cdata.put("style", "dict")
            // Sending the cached md5 lets a reply with an empty detail and the same md5 reuse the
            // cached entry in the state 1 branch below.
            if (!lastMd5.isNullOrEmpty()) {
                cdata.put("md5", lastMd5)
            }

            var isAuth = false
            val order = WelderexAppAuthApi.getOrderInfo("2051072")
            isAuth = WelderexAppAuthApi.isAuthorize(order, true)
            // When authorized, grant and cert are added and the request goes to paydict. Otherwise
            // it goes unauthenticated to centerdict.
            if (isAuth) {
                //请求网络 已授权
                WelderexLogApi.nLog("有权限网络查词(多字):" + wordExtraInfo.word_uwid)
                cdata.put("grant", "2051072")
                cdata.put("cert", order!!.cert)
            } else {
                //请求网络 未授权
                WelderexLogApi.nLog("无权限网络查词(多字):" + wordExtraInfo.word_uwid)
            }
            //公共参数
            AppUrls.addCommonParams(cdata)

            val currentTS = WelderexAppEnvApi.getTs()
            val url: String
            if (isAuth) {
                url = AppUrls.buildPayUrl("paydict.php?", currentTS)
            } else {
                url = AppUrls.buildDatacenterUrl("centerdict.php?", currentTS)
            }
            val requestData = cdata.toString()
            val sdata = WelderexAppRequestApi.requestServerData<String>(url, requestData)

            if (!sdata.isNullOrEmpty()) {
                try {
                    val json = JSONObject(sdata!!)
                    val md5 = json.optString("md5")
                    val state = json.optInt("state")
                    val msg = json.optString("msg")
                    val servertime = json.optString("servertime")
                    // Server states 2 to 6 map to -12 to -16 and keep the server's msg. Any other
                    // state, an empty reply or a JSON parse error ends in the -17 no-network
                    // result.
                    when (state) {
                        -1 -> {
                            TimeSyncer.setServerTime(servertime)
                            WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                        }
                        1 -> {
                            // The stored quota is only written when the reply carries
                            // daily_limits; otherwise it is left as it was.
                            val remaining = json.has("daily_limits")
                            if (remaining) {
                                val dailyLimits = json.optInt("daily_limits")
                                DailyFreeQuota.saveDailyLimits(103, dailyLimits)
                            }
                            val detail = json.optJSONObject("detail")
                            if (detail != null && detail.length() > 0) {
                                val detailStr = detail.toString()
                                val wordData = DictData()
                                wordData.wordData = detailStr
                                wordData.uwid = wordExtraInfo.word_uwid
                                wordData.key = ""
                                wordData.dataVer = ""
                                wordData.md5 = md5
                                wordData.dtypeId = wordExtraInfo.gtype
                                DictCache.saveWordData(wordData)
                                if (!wordData.wordData.isNullOrEmpty()) {
                                    wordData.state = 1
                                    return wordData
                                }
                            } else {
                                // No detail came back, but the md5 matches the cached one, so the
                                // cached entry is saved again and returned unchanged.
                                if (wordData != null && lastMd5 != null && lastMd5 == md5) {
                                    DictCache.saveWordData(wordData)
                                    if (!wordData.wordData.isNullOrEmpty()) {
                                        val detailStr = wordData.wordData
                                        wordData.wordData = detailStr
                                        wordData.state = 1
                                        return wordData
                                    }
                                }
                            }
                        }
                        2 -> return BaseRequestBean(-12, msg)
                        3 -> return BaseRequestBean(-13, msg)
                        4 -> return BaseRequestBean(-14, msg)
                        5 -> return BaseRequestBean(-15, msg)
                        6 -> return BaseRequestBean(-16, msg)
                    }
                } catch (e: JSONException) {
                    WelderexLogApi.exception(TAG_API, e)
                }
            }
            return BaseRequestBean(-17, BaseApplication.application2.getString(R.string.no_network))
        }

        /**
         * 按ID批量与服务端同步数据
         * @param idarray IntArray?
         * @return BaseRequestBean
         */
        @Synchronized
        fun getFilesByUwids(idarray: IntArray?): BaseRequestBean {
            try {
                val cid = getCid()
                if (!cid.isNullOrEmpty()) {
                    if (WelderexAppAccountApi.isLogin()) {
                        val isOk = syncWithServer(cid, idarray)
                        // At most two sync rounds run. The second runs only when the first returns
                        // true.
                        if (isOk) {
                            syncWithServer(cid, idarray)
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG_API, e)
            }

            return BaseRequestBean(-17, BaseApplication.application2.getString(R.string.no_network))
        }

        /**
         * 启动全部更新
         */
        @Synchronized
        fun startFullupdate() {
            try {
                val cid = getCid()
                if (!cid.isNullOrEmpty()) {
                    if (WelderexAppAccountApi.isLogin()) {
                        //最多同步2次
                        val commonUrwidArray = intArrayOf(1, 5, 6)
                        // The common ids are synced at most twice, and the second run only happens
                        // if the first returns true. The learning ids below are synced once.
                        var cloud = syncWithServer(cid, commonUrwidArray)
                        if (cloud) {
                            syncWithServer(cid, commonUrwidArray)
                        }
                        val uwidArray = intArrayOf(13, 12, 10, 9, 15, 16, 17, 18, 19, 20, 21)
                        syncLearningData(uwidArray)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG_API, e)
            }
            BaseRequestBean(-17, BaseApplication.application2.getString(R.string.no_network))
        }
    }
}
