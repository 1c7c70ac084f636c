package welderex.hub

import org.json.JSONObject

/**
 * Addresses of the app's API server and the common request parameters.
 *
 * The server's base address comes from the setting [SERVER_PROPERTY] (a system property, for
 * example `http://127.0.0.1:8080`), which the start and the tests point at this machine. Each
 * service host ("cms.", "pay.", "datacenter." …) is a path under that base:
 * `<base>/<host>/<api>ts=<ts>`. Without the setting every address is empty, so requests are
 * skipped the way the callers skip an empty url.
 */
class AppUrls {

    companion object UrlFactory {
        const val SERVER_PROPERTY = "digitize.server"

        val urlFactory: UrlFactory get() = UrlFactory

        /** The base address from the setting, without a trailing slash, or null when unset. */
        fun serverBase(): String? =
            System.getProperty(SERVER_PROPERTY)?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }

        /** `<base>/<host>/<api>ts=<ts>`; [api] ends with "?" (e.g. "user.php?"). */
        fun buildUrl(domain: String, api: String, ts: String?): String {
            val base = serverBase() ?: return ""
            val host = domain.trimEnd('.')
            val sep = if (api.endsWith("?") || api.endsWith("&")) "" else if (api.contains("?")) "&" else "?"
            return "$base/$host/$api${sep}ts=${ts ?: ""}"
        }

        fun buildUrl(api: String, ts: String?): String = buildDatacenterUrl(api, ts)

        fun buildDatacenterUrl(api: String, ts: String?): String = buildUrl("datacenter.", api, ts)

        fun buildCmsUrl(api: String, ts: String?): String = buildUrl("cms.", api, ts)

        fun buildPayUrl(api: String, ts: String?): String = buildUrl("pay.", api, ts)

        fun buildGrantUrl(api: String, ts: String?): String = buildUrl("grant.", api, ts)

        fun buildCcmsUrl(api: String, ts: String?): String = buildUrl("ccms.", api, ts)

        /** The user centre's API (user names and heads). */
        fun buildUcUrl(ts: String?): String = buildUrl("uc.", "user.php?", ts)

        /** A file on the audio host; a name that is already a full address is kept. */
        fun buildAudioUrl(lang: String?, name: String?): String = fileUrl("audio", lang, name)

        fun buildImageUrl(name: String?): String = fileUrl("img", null, name)

        fun getDigitizeUrl(name: String?): String = fileUrl("dl", "digitize", name)

        val autopayServiceTermsUrl: String get() = fileUrl("about", null, "autopay_service_terms.html")

        private fun fileUrl(host: String, folder: String?, name: String?): String {
            val n = name ?: ""
            if (n.startsWith("http://") || n.startsWith("https://")) return n
            val base = serverBase() ?: return ""
            val dir = if (folder.isNullOrEmpty()) "" else "$folder/"
            return "$base/$host/$dir${n.trimStart('/')}"
        }

        /** The parameters every request carries (the project's common parameters). */
        fun addCommonParams(data: JSONObject) = RequestHelper.RequestParams.putCommonParams(data)

        fun appendBaseParams(data: JSONObject) = addCommonParams(data)

        fun appendClientParams(data: JSONObject) = addCommonParams(data)

        fun putCommonParams(data: JSONObject) = addCommonParams(data)

        // --- c6-purchase: the account requests' form (ApiUrlBuilder.build) ---
        /** The address of [api] on [domain] at the environment's current time. */
        fun build(env: com.welderex.framework.api.WelderexAppEnvApi.Companion, params: Any?, domain: String, api: String): String =
            buildUrl(domain, api, env.getTs())
    }
}
