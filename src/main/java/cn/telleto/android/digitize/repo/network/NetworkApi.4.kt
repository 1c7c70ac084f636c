package cn.telleto.android.digitize.repo.network

import android.annotation.SuppressLint
import cn.telleto.android.digitize.pojo.SplitWordNlpBean
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppTranslationDescInfo
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.squareup.moshi.JsonAdapter
import welderex.hub.ApiRequestHelper
import welderex.hub.RequestAddrs
import welderex.hub.RequestConfig
import welderex.hub.RequestErrors
import welderex.hub.RequestMessages
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

@SuppressLint("CheckResult")
class NetworkApi {

    /**
     * TTS播放进度
     */
    interface PlaybackProgress {

        /**
         * 播放进度
         */
        fun progress(progress: Float, time: Long)
    }

    @SuppressLint("CheckResult")
    companion object Actions {

        /**
         * This sends up to three requests in sequence on the calling thread and returns their
         * combined result: the translation request, the fetch of the URL it returns, and the word
         * split. It never throws; failures come back as state values or null fields.
         */
        fun translateGeneral(source: String?): AppTranslationInfo {
            val request: (JSONObject) -> Unit = { cdata -> cdata.put("text", source) }
            val jsonAddr: String? =
                RequestAddrs.makeJsonRequestAddr(WelderexAppEnvApi, RequestConfig, "cms.", "translateGeneral.php?")
            val result: AppTranslationDescInfo = run {
                try {
                    WelderexLogApi.debug(
                        ApiRequestHelper.tag(),
                        "jsonBeanRequest() T::class.java=${AppTranslationDescInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    // A uid of "0" is treated as not logged in, so account fields are sent only
                    // for a real uid.
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    val cid = ApiRequestHelper.clientId()
                    // With no client id, nothing is sent and the failure object is returned.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        // Common parameters go in before the request lambda runs. JSONObject.put
                        // replaces existing keys, so "text" from the lambda wins over any common
                        // key with the same name.
                        RequestConfig.appendCommonParams(cdataJson)
                        request(cdataJson)
                        val cdata = cdataJson.toString()
                        val response: AppTranslationDescInfo? = when {
                            jsonAddr.isNullOrEmpty() -> null
                            !ApiRequestHelper.onApiCallLimitedCheck(jsonAddr) -> {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$jsonAddr")
                                null
                            }
                            !WelderexAppEnvApi.isAgreeWelderexProtocol() -> {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$jsonAddr")
                                null
                            }
                            else -> {
                                val bean: AppTranslationDescInfo? =
                                    if ((AppTranslationDescInfo::class.java as Class<*>) == ByteArray::class.java) {
                                        val buffer = WelderexRequestClient.requestNetBuffer(jsonAddr, cdata, true, true)
                                        buffer as? AppTranslationDescInfo
                                    } else {
                                        val sdata = WelderexRequestClient.requestNetData(jsonAddr, cdata, true, true)
                                        if (sdata.isNullOrEmpty()) {
                                            null
                                        } else if ((AppTranslationDescInfo::class.java as Class<*>) == String::class.java) {
                                            sdata as? AppTranslationDescInfo
                                        } else {
                                            try {
                                                if (sdata.isEmpty()) {
                                                    null
                                                } else {
                                                    val parsed = runCatching {
                                                        val adapter: JsonAdapter<AppTranslationDescInfo> =
                                                            WelderexAppJsonApi.moshi.adapter(AppTranslationDescInfo::class.java).nullSafe()
                                                        adapter.fromJson(sdata)
                                                    }
                                                    // A parse failure is logged with the raw text and
                                                    // yields null rather than throwing. The outer catch
                                                    // only sees exceptions raised outside runCatching.
                                                    parsed.exceptionOrNull()?.let { e ->
                                                        WelderexLogApi.exception(
                                                            "WelderexAppJsonApi", e,
                                                            "fromJson() jsonStr=$sdata type=${AppTranslationDescInfo::class.java}"
                                                        )
                                                    }
                                                    parsed.getOrNull()
                                                }
                                            } catch (e: Exception) {
                                                WelderexLogApi.eLog("${ApiRequestHelper.tag()}->requestServerData() url=$jsonAddr cdata=$cdata sdata=$sdata")
                                                WelderexLogApi.exception(ApiRequestHelper.tag(), e)
                                                null
                                            }
                                        }
                                    }
                                // Only calls that produced a bean are recorded, so empty or
                                // unparsable responses are not counted.
                                if (bean != null) {
                                    ApiRequestHelper.recordApiCall(jsonAddr)
                                }
                                bean
                            }
                        }
                        if (response is AppBaseRequestBean) {
                            // State -1 marks a wrong local clock. The server time is stored for
                            // calibration, and the request is not retried, so the caller gets the
                            // -17 failure object instead.
                            if (response.state != -1) return@run response
                            // 本地时间异常，使用服务器时间校准
                            WelderexAppEnvApi.servertime = response.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$jsonAddr).")
                        }
                    }
                } catch (e: Exception) {
                    // The exception is only logged, and control falls through to the failure
                    // object.
                    RequestErrors.logRequestException(ApiRequestHelper, WelderexLogApi, e)
                }
                // 请求失败时返回带错误状态的对象
                val failed = AppTranslationDescInfo::class.java.newInstance() as AppBaseRequestBean
                failed.state = -17
                RequestMessages.setPromptMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, failed)
                failed as AppTranslationDescInfo
            }

            var transText: String? = null
            if (result.isSuccess) {
                // 读取构造的url地址
                val transUrl = result.url
                if (!transUrl.isNullOrEmpty()) {
                    try {
                        // This second request goes to the URL returned by the first one. "Code" is
                        // only logged and never checked. Malformed JSON is caught below and leaves
                        // transText null, so no word split is done.
                        WelderexAppRequestApi.stringRequest(result.url!!, "", false, false).let { response ->
                            response?.let { jsonText ->
                                val jsonData = JSONObject(jsonText)
                                jsonData.optString("Code").run {
                                    WelderexLogApi.nLog("translateInfo() trans url=${result.url} code=$this")
                                }
                                // optString returns "" when "Translated" is missing, and the empty
                                // check below then skips the split just as it does for null.
                                transText = jsonData.optJSONObject("Data")?.optString("Translated")
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(logTag(), e)
                    }
                }
            }

            var words: ArrayList<AppTranslationInfo.SplitInfo>? = null
            if (!transText.isNullOrEmpty()) {
                // A null source becomes "", so the combined sentence starts with a space, as in "
                // привет".
                val combinedSentence = "${source ?: ""} ${transText ?: ""}"

                // Source and translation are sent together unless one contains the other, ignoring
                // case. For example, "мир" and "Мир" sends only the source, while "hello" and
                // "привет" sends "hello привет". A null source always takes the combined form.
                val nlpFilterRules =
                    source == null
                        || (!source.lowercase(Locale.ROOT).contains(transText!!.lowercase(Locale.ROOT))
                        && !transText!!.lowercase(Locale.ROOT).contains(source.lowercase(Locale.ROOT)))
                val textSentence = if (nlpFilterRules) combinedSentence else source

                // The split request reuses the same account, client id and common parameters as
                // the translation request, changing only the text.
                val splitRequest: (JSONObject) -> Unit = { cdata -> cdata.put("text", textSentence) }
                val splitAddr: String? =
                    RequestAddrs.makeJsonRequestAddr(WelderexAppEnvApi, RequestConfig, "cms.", "welderexNlp.php?")
                // 执行分词操作
                val splitResult: SplitWordNlpBean = run {
                    try {
                        WelderexLogApi.debug(
                            ApiRequestHelper.tag(),
                            "jsonBeanRequest() T::class.java=${SplitWordNlpBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                        )
                        val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                        val cdataJson = JSONObject()
                        if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                        val cid = ApiRequestHelper.clientId()
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            RequestConfig.appendCommonParams(cdataJson)
                            splitRequest(cdataJson)
                            val cdata = cdataJson.toString()
                            val response: SplitWordNlpBean? = when {
                                splitAddr.isNullOrEmpty() -> null
                                !ApiRequestHelper.onApiCallLimitedCheck(splitAddr) -> {
                                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$splitAddr")
                                    null
                                }
                                !WelderexAppEnvApi.isAgreeWelderexProtocol() -> {
                                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$splitAddr")
                                    null
                                }
                                else -> {
                                    val bean: SplitWordNlpBean? =
                                        if ((SplitWordNlpBean::class.java as Class<*>) == ByteArray::class.java) {
                                            val buffer = WelderexRequestClient.requestNetBuffer(splitAddr, cdata, true, true)
                                            buffer as? SplitWordNlpBean
                                        } else {
                                            val sdata = WelderexRequestClient.requestNetData(splitAddr, cdata, true, true)
                                            if (sdata.isNullOrEmpty()) {
                                                null
                                            } else if ((SplitWordNlpBean::class.java as Class<*>) == String::class.java) {
                                                sdata as? SplitWordNlpBean
                                            } else {
                                                try {
                                                    if (sdata.isEmpty()) {
                                                        null
                                                    } else {
                                                        val parsed = runCatching {
                                                            val adapter: JsonAdapter<SplitWordNlpBean> =
                                                                WelderexAppJsonApi.moshi.adapter(SplitWordNlpBean::class.java).nullSafe()
                                                            adapter.fromJson(sdata)
                                                        }
                                                        parsed.exceptionOrNull()?.let { e ->
                                                            WelderexLogApi.exception(
                                                                "WelderexAppJsonApi", e,
                                                                "fromJson() jsonStr=$sdata type=${SplitWordNlpBean::class.java}"
                                                            )
                                                        }
                                                        parsed.getOrNull()
                                                    }
                                                } catch (e: Exception) {
                                                    WelderexLogApi.eLog("${ApiRequestHelper.tag()}->requestServerData() url=$splitAddr cdata=$cdata sdata=$sdata")
                                                    WelderexLogApi.exception(ApiRequestHelper.tag(), e)
                                                    null
                                                }
                                            }
                                        }
                                    if (bean != null) {
                                        ApiRequestHelper.recordApiCall(splitAddr)
                                    }
                                    bean
                                }
                            }
                            if (response is AppBaseRequestBean) {
                                if (response.state != -1) return@run response
                                // 本地时间异常，使用服务器时间校准
                                WelderexAppEnvApi.servertime = response.servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$splitAddr).")
                            }
                        }
                    } catch (e: Exception) {
                        RequestErrors.logRequestException(ApiRequestHelper, WelderexLogApi, e)
                    }
                    // 请求失败时返回带错误状态的对象
                    val failed = SplitWordNlpBean::class.java.newInstance() as AppBaseRequestBean
                    failed.state = -17
                    RequestMessages.setPromptMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, failed)
                    failed as SplitWordNlpBean
                }

                splitResult.apply {
                    // 1. 标记每个单词是否为词组
                    if (state == 1) {
                        suggest?.forEach { item ->
                            item.word?.apply {
                                item.isPhrases = this.contains(" ")
                            }
                        }
                    }

                    // 2. 封装数据结构
                    words = suggest?.takeIf {
                        it.isNotEmpty()
                    }?.let { list ->
                        ArrayList<AppTranslationInfo.SplitInfo>().apply {
                            list.forEach {
                                // Entries are copied field by field into SplitInfo, so later
                                // changes to splitResult do not reach the returned list.
                                val entry = AppTranslationInfo.SplitInfo()
                                entry.word = it.word
                                entry.pos = it.pos
                                entry.isPhrases = it.isPhrases
                                entry.uwid = it.uwid
                                add(entry)
                            }
                        }
                    }
                }
            }

            val translation = AppTranslationInfo()
            // State and message come from the translation call only. A failed split still reports
            // the translation state, with a null split list.
            translation.state = result.state  // 读取状态字段
            translation.msg = result.msg      // 读取Msg字段
            translation.data = AppTranslationInfo.TranslationData().apply {
                targetText = transText     // 翻译文字
                // The source field holds the language reported by the translation call, not the
                // input text.
                this.source = result.lang
                splitlist = words          // 分词内容
            }
            return translation
        }

    }
}
