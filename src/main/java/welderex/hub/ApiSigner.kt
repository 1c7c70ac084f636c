package welderex.hub

import org.json.JSONObject

/** The API addresses under the names the dtype and grant requests use; see [AppUrls]. */
object ApiSigner {
    val urlFactory: AppUrls.UrlFactory get() = AppUrls.urlFactory

    fun addCommonParams(data: JSONObject) = AppUrls.addCommonParams(data)
    fun buildDatacenterUrl(api: String, ts: String?): String? = AppUrls.buildDatacenterUrl(api, ts)
    fun buildGrantUrl(api: String, ts: String?): String? = AppUrls.buildGrantUrl(api, ts)

    /** A full page address with the request time added to its query. */
    fun appendVersionParams(url: String, ts: String?): String =
        url + (if (url.contains("?")) "&" else "?") + "ts=" + (ts ?: "")
}
