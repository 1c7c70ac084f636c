package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject

// The common parameters and API addresses under the names single requests use; all are
// AppUrls' (the server address from the setting, the common parameters).

object RequestConfig {
    fun appendCommonParams(data: JSONObject) = AppUrls.addCommonParams(data)
}

object CmsRequestParams {
    fun appendCommonParams(data: JSONObject) = AppUrls.addCommonParams(data)
}

object PayUrls {
    fun appendPayParams(data: JSONObject) = AppUrls.addCommonParams(data)
}

object ServerRequestParams {
    fun appendCommonParams(data: JSONObject) = AppUrls.addCommonParams(data)
    fun buildRequestUrl(api: String, ts: String?): String? = AppUrls.buildDatacenterUrl(api, ts)
}

object RequestAddrs {
    /** The address of [api] on [domain] at the environment's current time. */
    fun makeJsonRequestAddr(env: WelderexAppEnvApi.Companion, params: Any?, domain: String, api: String): String? =
        AppUrls.buildUrl(domain, api, env.getTs())
}

object RequestUrlBuilder {
    fun buildUrl(env: WelderexAppEnvApi.Companion, params: Any?, domain: String, api: String): String? =
        AppUrls.buildUrl(domain, api, env.getTs())
}

object UrlBuilder {
    fun build(env: WelderexAppEnvApi.Companion, params: Any?, domain: String, api: String): String? =
        AppUrls.buildUrl(domain, api, env.getTs())

    fun addCommonParams(data: JSONObject) = AppUrls.addCommonParams(data)
    fun buildCcmsUrl(api: String, ts: String?): String? = AppUrls.buildCcmsUrl(api, ts)
    fun buildImageUrl(name: String?): String = AppUrls.buildImageUrl(name)
}

fun buildServiceUrl(env: WelderexAppEnvApi.Companion, params: Any?, domain: String, api: String): String? =
    AppUrls.buildUrl(domain, api, env.getTs())
