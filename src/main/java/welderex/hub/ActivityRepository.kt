package welderex.hub

import org.json.JSONObject

/** The user-centre request's parameters and address; see [AppUrls]. */
object ActivityRepository {
    fun addCommonParams(data: JSONObject) = AppUrls.addCommonParams(data)
    fun ucApi(ts: String?): String? = AppUrls.buildUcUrl(ts)
}
