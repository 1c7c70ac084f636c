package cn.telleto.android.digitize.repo.network

import android.database.Cursor
import android.text.TextUtils

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SvgDataBean
import cn.telleto.android.digitize.pojo.UInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.ActivityRepository
import welderex.hub.AppUrls
import welderex.hub.CallLimiter
import welderex.hub.ConfigRepository
import welderex.hub.CouponRepository
import welderex.hub.DictationSyncHelper
import welderex.hub.GroupRepository
import welderex.hub.StringSplitter
import welderex.hub.TimeSyncer
import welderex.hub.getStarTotalCount2
import org.json.JSONArray
import org.json.JSONObject

class NetworkApi {
    companion object {

        /**
         * Returns null for a null key. Otherwise returns the cached SVG, or a fresh one from the
         * server, and falls back to whatever was cached when the request fails.
         */
        fun loadSvg(c: String?, forceServer: Boolean): String? {
            if (c == null) return null
            var svg: String? = null
            try {
                // The same "svgs/<c>" key is used to write the result back after a successful
                // fetch.
                val key = "svgs/${c}"
                val pair = ConfigRepository.getResource(key)
                val md5 = pair?.first
                svg = pair?.second
                // The cache is trusted unless the caller forces a server round trip or nothing
                // usable is cached.
                if (!(svg.isNullOrEmpty()) && !forceServer) {
                    return svg
                }
                // The cached md5 is sent only when present. This builder runs after the base
                // params, so "env" and "q" overwrite any base value with the same name.
                val fillParams: (JSONObject) -> Unit = { b ->
                    b.put("env", "appwebview")
                    if (!md5.isNullOrEmpty()) {
                        b.put("md5", md5)
                    }
                    b.put("q", c)
                }
                val url = AppUrls.buildUrl("cms.", "getsvg.php?", WelderexAppEnvApi.getTs())
                var response: SvgDataBean? = null
                try {
                    WelderexLogApi.debug(
                        CallLimiter.getRequestTag(),
                        "jsonBeanRequest() T::class.java=${SvgDataBean::class.java}" +
                                " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdata = JSONObject()
                    if (loginUserInfo != null) {
                        // A uid of "0" counts as not logged in, so no credentials are sent.
                        if (!(loginUserInfo.uid.isNullOrEmpty()) && loginUserInfo.uid != "0") {
                            cdata.put("uid", loginUserInfo.uid)
                            cdata.put("auth", loginUserInfo.auth)
                            cdata.put("mob", loginUserInfo.mobile)
                        }
                    }
                    val cid = CallLimiter.getClientId()
                    // Without a client id no request is made, and the call ends in the no-network
                    // fallback below.
                    if (!cid.isNullOrEmpty()) {
                        cdata.put("cid", cid)
                        AppUrls.appendBaseParams(cdata)
                        fillParams(cdata)
                        val cdataJson = cdata.toString()
                        var result: SvgDataBean? = null
                        if (!url.isNullOrEmpty()) {
                            // A call over the limit is skipped and not recorded. Only a parsed,
                            // non-null result counts against the limit.
                            if (!CallLimiter.checkApiCallLimit(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                val sdata = WelderexRequestClient.requestNetData(url, cdataJson, true, true)
                                if (!sdata.isNullOrEmpty()) {
                                    try {
                                        // A parse failure is logged and leaves result null instead
                                        // of throwing, so it falls through to the fallback bean.
                                        val parsed = runCatching {
                                            WelderexAppJsonApi.moshi.adapter(SvgDataBean::class.java).nullSafe()
                                                .fromJson(sdata)
                                        }
                                        parsed.exceptionOrNull()?.let { tr ->
                                            WelderexLogApi.exception(
                                                "WelderexAppJsonApi",
                                                tr,
                                                "fromJson() jsonStr=$sdata type=${SvgDataBean::class.java}"
                                            )
                                        }
                                        result = parsed.getOrNull()
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog(
                                            CallLimiter.getRequestTag() + "->requestServerData() url=" + url +
                                                    " cdata=" + cdataJson + " sdata=" + sdata
                                        )
                                        WelderexLogApi.exception(CallLimiter.getRequestTag(), e)
                                    }
                                }
                                if (result != null) {
                                    CallLimiter.recordApiCall(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            }
                        }
                        if (result != null) {
                            // State -1 is not returned to the caller. An unparsable servertime is
                            // stored as 0.
                            if (result.state != -1) {
                                response = result
                            } else {
                                // The server rejected the local time: adopt the server's time
                                WelderexAppEnvApi.setServertime(result.servertime?.toLongOrNull() ?: 0L)
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(CallLimiter.getRequestTag(), e)
                }
                // Any failed request is reported as a missing network connection
                val bean = response ?: SvgDataBean::class.java.newInstance().apply {
                    state = -17
                    msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                }
                // Only a state-1 reply with a non-empty svg replaces the cache and the returned
                // value. Any other outcome keeps the cached copy, which may be null.
                if (bean.state == 1) {
                    if (!bean.svg.isNullOrEmpty()) {
                        ConfigRepository.saveResource(
                            "svgs/${c}",
                            bean.md5,
                            bean.svg!!.toByteArray()
                        )
                        svg = bean.svg
                    }
                }
                return svg
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }
            return svg
        }

        val helper by lazy { NetworkApi::class.java.simpleName }

        fun getLogTag(): String {
            return helper
        }

        /**
         * Collects the distinct master ids of dtype-5011 groups whose state is not "3", then
         * fetches their names and heads in one "mget" request.
         */
        fun syncGroupUsers() {
            val userIds = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.getInstance().openDatabase(false)
                cursor =
                    db?.rawQuery(
                        "select distinct master_id FROM table_group_info WHERE dtype=? and state!=?;",
                        arrayOf("5011", "3")
                    )
                val exists = WelderexAppDBApi.isCursorNotEmpty(cursor)
                if (exists) {
                    cursor!!.moveToFirst()
                    var masterId: String?
                    while (!cursor.isAfterLast) {
                        masterId =
                            cursor.getString(cursor.getColumnIndex("master_id"))
                        if (!TextUtils.isEmpty(masterId)) {
                            userIds.add(masterId!!)
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                // A read error drops the ids already collected, so a partial list is never sent.
                WelderexLogApi.exception(DictationSyncHelper.getTag(), e)
                userIds.clear()
            } finally {
                // The cursor is closed on every path, including when the query returned null.
                WelderexAppDBApi.closeCursor(cursor)
            }
            // No ids means no request at all.
            if (userIds.isEmpty()) {
                return
            }
            try {
                val cdata = JSONObject()

                val loginAccount = WelderexAppAccountApi.getLoginUserInfo()
                if (loginAccount != null) {
                    // As in loadSvg, a uid of "0" is treated as anonymous and sends no
                    // credentials.
                    if (!(loginAccount.uid.isNullOrEmpty()) && !("0".equals(loginAccount.uid))) {
                        cdata.put("uid", loginAccount.uid)
                        cdata.put("auth", loginAccount.auth)
                    }
                }
                val cid = getCid()
                if (cid.isNullOrEmpty()) return
                cdata.put("cid", "" + cid)

                val uidsJson = JSONArray()
                for (item in userIds) {
                    uidsJson.put(item)
                }
                cdata.put("uids", uidsJson)
                cdata.put("action", "mget")
                ActivityRepository.addCommonParams(cdata)
                // Put after the common params, so this dtype replaces any value they set.
                cdata.put("dtype", "5011")
                val url = ActivityRepository.ucApi(WelderexAppEnvApi.getTs())
                val cdataJson = cdata.toString()
                var response: String? = null
                if (!url.isNullOrEmpty()) {
                    if (!CallLimiter.checkApiCallLimit(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    } else {
                        val sdata = WelderexRequestClient.requestNetData(url, cdataJson, true, true)
                        if (!sdata.isNullOrEmpty()) {
                            response = sdata
                        }
                        if (response != null) {
                            CallLimiter.recordApiCall(url)
                        }
                    }
                }
                if (!response.isNullOrEmpty()) {
                    val json = JSONObject(response)
                    val state = json.optInt("state")
                    // sdata maps user id to a JSON string of that user's info. Entries with an
                    // empty key or an empty value are skipped.
                    if (state == 1 && !json.isNull("sdata")) {
                        val sdata = json.optJSONObject("sdata")
                        val it = sdata.keys()
                        it.forEach { key ->
                            val userInfoStr = sdata.getString(key)
                            if (key.isNotEmpty() && !userInfoStr.isNullOrEmpty()) {
                                val userInfoJson = JSONObject(userInfoStr)
                                val uInfo = UInfo().apply {
                                    name = userInfoJson.optString("name")
                                    head = userInfoJson.optString("head")
                                    user_id = key
                                }
                                // Each save holds the GroupRepository lock, so it does not
                                // interleave with other code locking the same object.
                                synchronized(GroupRepository) {
                                    DictationSyncHelper.saveUserInfo(uInfo)
                                }
                            }
                        }
                    } else if (state == -1) {
                        val ts = json.optString("servertime")
                        TimeSyncer.applyServerTime(ts)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }
        }

        fun requestWebPhp(url: String): String? {
            try {
                WelderexLogApi.info(getLogTag(), "getWebPhpRequest:$url")
                // The PHP name is the last path segment without its query. For example,
                // ".../a/hdapplottery.php?x=1" gives "hdapplottery.php", which selects the
                // "coupon." host.
                val startURLPath = url.lastIndexOf("/")
                var rPath = url.substring(startURLPath + 1)
                if (rPath.contains("?")) {
                    rPath = rPath.substring(0, rPath.indexOf("?"))
                }

                val map = StringSplitter.parseQueryParams(url)
                val cdata: JSONObject
                if (map.size > 0) {
                    val paramsStr = map["params"]
                    // A "params" query value is parsed as the base JSON. The loop below then
                    // copies every raw query value on top, including "params" itself as a string.
                    cdata = if (paramsStr != null) JSONObject(paramsStr) else JSONObject()
                } else {
                    cdata = JSONObject()
                }
                val host = if (rPath == "hdapplottery.php") "coupon." else "datacenter."
                // The star and check-in totals are sent only when the URL has no query parameters.
                if (map.isEmpty()) {
                    val vipDays = getStarTotalCount2()
                    val signDays = WelderexAppEnvApi.getTotalCheckInDays()
                    cdata.put("starNum", vipDays)
                    cdata.put("signDay", signDays)
                } else {
                    map.keys.forEach { paramName ->
                        cdata.put(paramName, map[paramName])
                    }
                }

                val appPromotionInfo = CouponRepository.getPromotionInfo(9)
                // With org.json, putting a null nid removes the key, so "nid" is sent only when
                // promotion info exists.
                cdata.put("nid", appPromotionInfo?.nid)

                return WelderexAppRequestApi.stringRequest(
                    host,
                    "$rPath?",
                    { b ->
                        cdata.keys().forEach { key ->
                            b.put(key.toString(), cdata[key])
                        }
                    }
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }
            // On failure this returns an empty string, never null.
            return ""
        }
    }
}
