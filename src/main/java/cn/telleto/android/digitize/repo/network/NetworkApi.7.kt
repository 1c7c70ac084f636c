package cn.telleto.android.digitize.repo.network

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.CikuBaoBean
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.BeanMessageUtils
import welderex.hub.DbAccessLock
import welderex.hub.EventTracker
import welderex.hub.PinyinTokenizer
import welderex.hub.PreferenceDelegate
import welderex.hub.RequestCore
import welderex.hub.RequestErrorLogger
import welderex.hub.RequestHelper
import welderex.hub.UrlBuilder
import welderex.hub.VersionUtils
import org.json.JSONArray
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class NetworkApi {

    companion object Actions {

        /**
         * 以激活码请求 pay 接口。
         *
         * @param grant 可为null，不为null时作为 grants 提交。
         * @param params 附加的请求参数，可为null。
         * */
        fun requestBeanWithCode(grant: String?, code: String, params: Map<String, String>?): BaseRequestBean {
            // This runs after the common params are added, and JSONObject.put replaces existing
            // keys. "code" and then each entry of params therefore override any common param with
            // the same name, and a params key "code" overrides the code argument.
            val fillCdata: (JSONObject) -> Unit = { cdata ->
                if (null != grant) {
                    // The single grant is sent as a one-element JSON array, and the key is omitted
                    // when grant is null.
                    JSONArray().let {
                        it.put(grant)
                        cdata.put("grants", it)
                    }
                }
                cdata.put("code", code)
                params?.let {
                    for (key in it.keys) {
                        cdata.put(key, it[key])
                    }
                }
            }
            val url = UrlBuilder.build(WelderexAppEnvApi, RequestHelper, "pay.", "activate.php?")
            // Only a decoded bean whose state is not -1 leaves this block early. An empty cid, a
            // refused call, an empty or unparsable response, state -1 and any exception all fall
            // through to the state -17 bean below.
            val response: Any? = run {
                try {
                    WelderexLogApi.debug(
                        RequestCore.logTag,
                        "jsonBeanRequest() T::class.java=" + BaseRequestBean::class.java.toString() + " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val cdataJson = JSONObject()
                    // Account fields are sent only for a real login. A null, empty or "0" uid
                    // sends the request without them.
                    WelderexAppAccountApi.loginUserInfo?.let { acc ->
                        if (acc.uid.isNullOrEmpty() || acc.uid == "0") {
                            // 未登录或登陆异常。
                        } else {
                            cdataJson.put("uid", acc.uid)
                            cdataJson.put("auth", acc.auth)
                            cdataJson.put("mob", acc.mobile)
                        }
                    }
                    val cid = RequestCore.cid
                    // Without a cid no request is made at all, and the caller receives the
                    // no-network failure bean.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        RequestHelper.appendCommonParams(cdataJson)
                        fillCdata(cdataJson)
                        val cdata = cdataJson.toString()

                        val bean: Any? = if (url.isNullOrEmpty()) {
                            null
                        } else if (!RequestCore.onApiCallLimitedCheck(url)) {
                            // A refused call-limit check returns the failure bean without touching
                            // the network.
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                            val beanClass: Class<*> = BaseRequestBean::class.java
                            val data: Any? = if (beanClass == ByteArray::class.java) {
                                WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? BaseRequestBean
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (sdata.isNullOrEmpty()) {
                                    null
                                } else if (beanClass == String::class.java) {
                                    (sdata as Any) as? BaseRequestBean
                                } else {
                                    try {
                                        val jsonApi = WelderexAppJsonApi
                                        if (!sdata.isNullOrEmpty()) {
                                            runCatching {
                                                // With nullSafe, a JSON null body yields null. A
                                                // parse error is logged and turned into null here,
                                                // so it never reaches the catch below.
                                                jsonApi.moshi.adapter(BaseRequestBean::class.java).nullSafe().fromJson(sdata)
                                            }.onFailure {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi",
                                                    it,
                                                    "fromJson() jsonStr=" + sdata + " type=" + BaseRequestBean::class.java.toString()
                                                )
                                            }.getOrNull()
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog(RequestCore.logTag + "->requestServerData() url=" + url + " cdata=" + cdata + " sdata=" + sdata)
                                        WelderexLogApi.exception(RequestCore.logTag, e)
                                        null
                                    }
                                }
                            }
                            // Only a decoded response counts against the call limit checked above.
                            // Failed or empty replies are not counted.
                            if (data != null) {
                                RequestCore.onApiCalled(url)
                            }
                            data
                        } else {
                            // Without the protocol agreement the request is never sent.
                            WelderexLogApi.wLog("[protocol] user has not agreed to the exampleco privacy policy. url=$url")
                            null
                        }

                        if (bean is AppBaseRequestBean) {
                            if (bean.state != -1) {
                                return@run bean
                            }
                            // 本地时间异常，以服务端时间校准
                            WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                            val u = "abnormal local time and calibrationTime(request() url=$url)."
                            WelderexLogApi.nLog(u)
                        }
                    }
                } catch (e: Exception) {
                    RequestErrorLogger.log(RequestCore, WelderexLogApi, e)
                }
                // 请求失败时返回无网络状态的 bean
                val failed = BaseRequestBean::class.java.newInstance() as AppBaseRequestBean
                failed.state = -17
                BeanMessageUtils.setMessage(
                    AppBaseApplication.appContext,
                    R.string.hub_prompt_no_network,
                    failed
                )
                failed
            }
            return response as BaseRequestBean
        }

        fun downloadFile(storeUrl: String?, savePath: String?): String? {
            // A null or empty url or path returns null without issuing a request. Request
            // exceptions are logged and also give null.
            if (storeUrl.isNullOrEmpty() || savePath.isNullOrEmpty()) {
                return null
            }
            return try {
                WelderexAppRequestApi.downloadFileRequest(storeUrl, savePath)
            } catch (e: Exception) {
                WelderexLogApi.exception(
                    getLogTag(),
                    e
                )
                null
            }
        }

        /**
         * download data
         * @param storeUrl 待下载的目标文件
         * @return 返回byte数组，如果failed，返回null
         * */
        fun downloadBytes(storeUrl: String?): ByteArray? {
            // Unlike downloadFile, exceptions from the request are not caught here and reach the
            // caller.
            if (storeUrl.isNullOrEmpty()) {
                return null
            }
            return WelderexAppRequestApi.downloadFileRequest(storeUrl)
        }

        /**
         * 加载词库宝数据
         * */
        fun loadCikuBao(): CikuBaoBean {
            // This uses the same request pipeline as requestBeanWithCode, but sends only login,
            // cid and common params, with no extra fields.
            val url = UrlBuilder.build(WelderexAppEnvApi, RequestHelper, "cms.", "cikubao.php?")
            val response: Any? = run {
                try {
                    WelderexLogApi.debug(
                        RequestCore.logTag,
                        "jsonBeanRequest() T::class.java=" + CikuBaoBean::class.java.toString() + " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val cdataJson = JSONObject()
                    WelderexAppAccountApi.loginUserInfo?.let { acc ->
                        if (acc.uid.isNullOrEmpty() || acc.uid == "0") {
                            // 未登录或登陆异常。
                        } else {
                            cdataJson.put("uid", acc.uid)
                            cdataJson.put("auth", acc.auth)
                            cdataJson.put("mob", acc.mobile)
                        }
                    }
                    val cid = RequestCore.cid
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        RequestHelper.appendCommonParams(cdataJson)
                        val cdata = cdataJson.toString()

                        val bean: Any? = if (url.isNullOrEmpty()) {
                            null
                        } else if (!RequestCore.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                            val beanClass: Class<*> = CikuBaoBean::class.java
                            val data: Any? = if (beanClass == ByteArray::class.java) {
                                WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? CikuBaoBean
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (sdata.isNullOrEmpty()) {
                                    null
                                } else if (beanClass == String::class.java) {
                                    (sdata as Any) as? CikuBaoBean
                                } else {
                                    try {
                                        val jsonApi = WelderexAppJsonApi
                                        if (!sdata.isNullOrEmpty()) {
                                            runCatching {
                                                jsonApi.moshi.adapter(CikuBaoBean::class.java).nullSafe().fromJson(sdata)
                                            }.onFailure {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi",
                                                    it,
                                                    "fromJson() jsonStr=" + sdata + " type=" + CikuBaoBean::class.java.toString()
                                                )
                                            }.getOrNull()
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog(RequestCore.logTag + "->requestServerData() url=" + url + " cdata=" + cdata + " sdata=" + sdata)
                                        WelderexLogApi.exception(RequestCore.logTag, e)
                                        null
                                    }
                                }
                            }
                            if (data != null) {
                                RequestCore.onApiCalled(url)
                            }
                            data
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the exampleco privacy policy. url=$url")
                            null
                        }

                        if (bean is AppBaseRequestBean) {
                            if (bean.state != -1) {
                                return@run bean
                            }
                            // 本地时间异常，以服务端时间校准
                            WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                            val u = "abnormal local time and calibrationTime(request() url=$url)."
                            WelderexLogApi.nLog(u)
                        }
                    }
                } catch (e: Exception) {
                    RequestErrorLogger.log(RequestCore, WelderexLogApi, e)
                }
                // 请求失败时返回无网络状态的 bean
                val failed = CikuBaoBean::class.java.newInstance() as AppBaseRequestBean
                failed.state = -17
                BeanMessageUtils.setMessage(
                    AppBaseApplication.appContext,
                    R.string.hub_prompt_no_network,
                    failed
                )
                failed
            }
            val bean = response as CikuBaoBean
            // Parsing runs on every result, including the failure bean, and relies on the state
            // check inside to ignore it.
            parseOfflineData(bean)
            return bean
        }

        /**
         * 解析离线数据
         * @param cikuBaoBean 解析完成的对象
         * */
        private fun parseOfflineData(cikuBaoBean: CikuBaoBean) {
            val bean = cikuBaoBean

            // Only state 1 is processed, so the state -17 bean returned on failure leaves the
            // table and preferences untouched.
            if (bean.state == 1) {
                val list = bean.packages
                if (!list.isNullOrEmpty()) {
                    // The lock serializes database access, and all inserts and updates share one
                    // transaction. An exception stops the loop at that entry and skips
                    // setTransactionSuccessful.
                    synchronized(DbAccessLock) {
                        val size = list.size
                        if (size > 0) {
                            BaseApplication.prepareDatabase()
                            val database: SQLiteDatabase? = BaseApplication.getDatabase(true)
                            var cursor: Cursor? = null
                            try {
                                database?.beginTransaction()
                                for (d in list) {
                                    // Entries without id or packagename are skipped, since the
                                    // pair is the row key for both the lookup and the update.
                                    if (d.id.isNullOrEmpty() || d.packagename.isNullOrEmpty()) {
                                        continue
                                    }
                                    //全列查询
                                    val sql =
                                        "select * from table_offline_package_info where id=? and packagename=?;"
                                    cursor = database?.rawQuery(
                                        sql,
                                        arrayOf(d.id!!, d.packagename!!)
                                    )

                                    if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                        //新增词库
                                        val sqlInsert =
                                            "insert into table_offline_package_info (id,packagename,word,summary,ver,localver,size) values (?,?,?,?,?,?,?);"

                                        // New rows start with localver "1.0.0", while ver holds
                                        // the server version. The gap between the two lets an
                                        // update be detected.
                                        database?.execSQL(
                                            sqlInsert, arrayOf(
                                                d.id,
                                                d.packagename,
                                                d.word,
                                                d.summary,
                                                d.v,
                                                "1.0.0",
                                                d.size
                                            )
                                        )
                                    } else {
                                        //update
                                        val sqlUpdate =
                                            "update table_offline_package_info set ver=? where id=? and packagename=?;"
                                        // Existing rows only get ver refreshed. localver, word,
                                        // summary and size keep their stored values.
                                        database?.execSQL(
                                            sqlUpdate,
                                            arrayOf(d.v, d.id, d.packagename)
                                        )
                                    }
                                    // The cursor is reassigned on every pass, so each one is
                                    // closed here. The finally block covers the one open when an
                                    // exception interrupts the loop.
                                    WelderexAppDBApi.closeCursor(cursor)
                                }
                                database?.setTransactionSuccessful()
                            } catch (e: Exception) {
                                WelderexLogApi.exception(
                                    DbAccessLock.tag,
                                    e
                                )
                            } finally {
                                WelderexAppDBApi.closeCursor(cursor)
                                WelderexAppDBApi.commitTransaction(database)
                            }
                        }
                    }


                    for (d in list) {
                        if (d.packagename.isNullOrEmpty() || d.id.isNullOrEmpty()) {
                            continue
                        }
                        // This loop runs outside DbAccessLock and only looks at packages already
                        // downloaded locally. It stops the whole loop at the first package whose
                        // server version ranks above the local version key, so at most one package
                        // is recorded per call.
                        if (PinyinTokenizer.isDownloaded(d.packagename!!)) {
                            // 如果本地有数据
                            val dictKey = PinyinTokenizer.fetchVersionKey(d.id!!, d.packagename!!)
                            if (TextUtils.isEmpty(d.v) || TextUtils.isEmpty(dictKey) || d.v == null || dictKey == null) {
                                continue
                            }
                            if (VersionUtils.compare(d.v!!, dictKey) > 0) {
                                //有更新包
                                var dic by PreferenceDelegate<String>("offline_pkg_version_${d.id}", "")
                                // The stored value per package id suppresses a repeat: if the
                                // server version is not newer than what was already recorded, the
                                // method returns without tracking. Packages after this one are not
                                // checked either.
                                if (dic.isNotEmpty() && VersionUtils.compare(d.v!!, dic) <= 0) {
                                    return
                                }
                                EventTracker.onEvent(
                                    "086_1",
                                    true
                                )
                                // Writing the server version here means the next call with the
                                // same version hits the check above and returns. For example,
                                // server "2.1" above local "2.0" with an empty preference fires
                                // the event once and stores "2.1".
                                dic = d.v!!
                                return
                            }
                        }
                    }
                }
            }
        }
    }
}
