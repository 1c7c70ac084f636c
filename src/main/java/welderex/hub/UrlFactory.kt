package welderex.hub

import org.json.JSONObject

/** The API addresses under the names the image and user requests use; see [AppUrls]. */
object UrlFactory {
    fun addCommonParams(data: JSONObject) = AppUrls.addCommonParams(data)
    fun buildCmsUrl(api: String, ts: String?): String? = AppUrls.buildCmsUrl(api, ts)
    fun buildCcmsUrl(api: String, ts: String?): String? = AppUrls.buildCcmsUrl(api, ts)
    fun buildUcUrl(ts: String?): String? = AppUrls.buildUcUrl(ts)
    fun buildAudioUrl(lang: String?, name: String?): String = AppUrls.buildAudioUrl(lang, name)
    fun buildImageUrl(name: String?): String = AppUrls.buildImageUrl(name)
}
