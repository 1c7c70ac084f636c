/*
 * Fills a caller-supplied JSONObject with grant, video id, kc and dtype, plus the certificate from
 * the order info found for the grant.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAuthApi
import org.json.JSONObject

class GrantJsonBuilder(
    private val grant: String,
    private val videoId: String,
    private val kc: String,
    private val dtype: String
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("grant", grant)
        cdata.put("videoid", videoId)
        cdata.put("kc", kc)
        val orderInfo = WelderexAppAuthApi.getOrderInfo(grant)
        // With no order info this puts null, which org.json treats as removing any existing cert
        // key.
        cdata.put("cert", orderInfo?.cert)
        cdata.put("dtype", dtype)
    }
}
