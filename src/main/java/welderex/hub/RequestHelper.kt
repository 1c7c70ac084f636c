package welderex.hub

import android.os.Build
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestDns
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import org.json.JSONObject

object RequestHelper {
    object RequestParams {

        /**
         * In dictionary mode, dtype carries the type name and no version; otherwise it carries the
         * numeric id followed by the app version. The finished string and ts then go through
         * QueryStrings.build.
         */
        fun buildUrl(domain: String, api: String, ts: String): String {
            val env by EncryptedString("0009", "")
            val base = buildBaseUrl(domain, env)

            val dict = WelderexAppEnvApi.isDict
            val appType =
                when (dict) {
                    true -> WelderexAppEnvApi.atypeName
                    false -> WelderexAppEnvApi.atypeId.toString()
                }

            val dictVersion =
                when (dict) {
                    true -> ""
                    false -> "" + WelderexAppEnvApi.version
                }

            val sb = StringBuilder().append(base).append(api)
                .append("")
                .append(WelderexAppEnvApi.atypeId)
                .append("&dtype=")
                .append(appType)
                .append(dictVersion)

            return QueryStrings.build(sb, "", ts)
        }

        fun putCommonParams(data: JSONObject): Unit {
            val token = WelderexAppEnvApi.appGrant
            data.put("grant", token)
            data.put("", WelderexAppEnvApi.version)
            data.put("", WelderexAppEnvApi.channel)
            val atypeId = WelderexAppEnvApi.atypeId
            // A dtype the caller has already set is kept, while atype is always overwritten with
            // the environment id.
            if (!data.has("dtype")) {
                data.put("dtype", atypeId)
            }
            data.put("atype", atypeId)
            data.put("mod", Build.MODEL)
            data.put("platform", "android")
            data.put("deviceType", WelderexAppUiApi.deviceType)
            // oaid and the language are sent only when non-empty, and the entry year only when it
            // is positive.
            val oaid = WelderexAppEnvApi.appOaid
            if (!oaid.isNullOrEmpty()) data.put("oaid", oaid)
            val entryYear = WelderexAppEnvApi.appEntryYear
            if (entryYear > 0) data.put("", entryYear)
            // Every Java platform must support UTF-8, so the fallback to the raw release string
            // after logging is rarely reached.
            var encodedVersion = try {
                URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                WelderexLogApi.exception("", e)
                Build.VERSION.RELEASE
            }
            data.put("", encodedVersion)
            data.put("app_type", if ("teacher" == WelderexAppEnvApi.appUserType) "" else "")
            val lang2 = WelderexAppEnvApi.appLanguage
            if (!lang2.isNullOrEmpty()) data.put("lang", lang2)
            // Type 21003 decides vip_status from isAuthorize checks. Every other type sends the
            // membership grant with _1 when it is authorized and _0 otherwise; for example, an
            // authorized grant vip7 gives vip7_1.
            if (WelderexAppEnvApi.atypeId == 21003) {
                if (WelderexAppAuthApi.isAuthorize("",false)) {
                    data.put("vip_status", "")
                } else if (WelderexAppAuthApi.isAuthorize("",false)) {
                    data.put("vip_status", "")
                } else {
                    data.put("vip_status", "")
                }
            } else {
                val vipToken = WelderexAppEnvApi.appMembershipGrant
                if (WelderexAppAuthApi.isAuthorize(vipToken,false)) {
                    data.put("vip_status", "${vipToken}_1")
                } else {
                    data.put("vip_status", "${vipToken}_0")
                }
            }
        }
        fun buildBaseUrl(domain: String, env: String): String? {
            val sb = StringBuilder()
            sb.append("https://")
            sb.append(domain)
            sb.append(env)
            // Every listed subdomain and every other one are built the same way.
            return when (domain) {
                "svideo.",
                "about.",
                "audio.",
                "grant.",
                "pkgdl.",
                "passport.",
                "suimg.",
                "dl.",
                "uc.",
                "asr.",
                "cdn.",
                "cms.",
                "img.",
                "log.",
                "pay.",
                "ccms.",
                "hduc.",
                "link.",
                "mall.",
                "simg.",
                "coupon.",
                "devices.",
                "datacenter.",
                "saudio." -> sb.append(resolveHost(domain, env)).toString()

                else -> sb.append(resolveHost(domain, env)).toString()
            }
        }

        fun resolveHost(domain: String, env: String): String {
            // The DNS table is keyed by the subdomain without dots, so about. is looked up as
            // about.
            val resolved = WelderexRequestDns.getInstance().getHostByApi(domain.replace(".", "", false))

            val defaultHost = when{
                 env.isEmpty() && WelderexAppEnvApi.isShangdi() ->""
                else -> "service.example/"
            }

            // An empty or missing DNS answer falls back to the default host, and an answer that is
            // used gets logged. A slash is then added only when none occurs anywhere, so host
            // becomes host/ while host/path is left as it is.
            return when {
                resolved.isNullOrEmpty() -> defaultHost
                else -> resolved.also { host ->
                    LogJoin.write(TextJoin.build("[dns] ", domain, defaultHost, "->", domain), host, WelderexLogApi)
                }
            }.let { base ->
                if ("/" !in base) "$base/" else base
            }
        }
        /**
         * Appends api, the about version, the app version, param (null becomes empty) and the
         * channel to the about. base.
         */
        fun buildAboutUrl(version: Int, api: String, param: String?): String {
            val env by EncryptedString("0009", "")
            val baseUrl = buildBaseUrl("about.",env)
            val appVersion = WelderexAppEnvApi.version

            return StringBuilder().append(baseUrl)
                .append(api)
                .append("").append(version)
                .append("").append(appVersion)
                .append("").append(param ?: "")
                .append("").append(WelderexAppEnvApi.channel)
                .toString()
        }
        /**
         * Hashes pwd through getMD5String and returns the twelve characters at indices 11 to 22; a
         * missing or too-short hash gives null.
         */
        fun md5Segment(pwd: String): String? {
            val tokenSource = pwd + ""
            val md5 = WelderexAppStringApi.getMD5String(tokenSource)
            return if (md5.isNullOrEmpty() || md5.length < 22) null else {
                md5.substring(11, 23)
            }
        }
    }

    /**
     * Exposes RequestParams through a property of the helper object.
     */
    val helper = RequestParams

    // The request checks and parameters under the names NetworkApi calls on this helper.
    fun getLogTag(): String = CallLimiter.getLogTag()
    fun getCid(): String? = CallLimiter.getClientId()
    fun onApiCallLimitedCheck(url: String): Boolean = CallLimiter.onApiCallLimitedCheck(url)
    fun recordApiCall(url: String) = CallLimiter.recordApiCall(url)
    fun appendCommonParams(data: JSONObject) = RequestParams.putCommonParams(data)
}
