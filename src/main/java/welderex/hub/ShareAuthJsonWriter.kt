/*
 * As a function, it writes the share fields and a cert into a JSONObject.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAuthApi
import org.json.JSONObject

class ShareAuthJsonWriter(val grant: String, val videoId: String, val knowledgeCode: String, val dataType: String) : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("grant", grant)
        cdata.put("videoid", videoId)
        cdata.put("kc", knowledgeCode)
        // Without order info for grant, cert is null, and org.json's put then removes "cert".
        val cert = WelderexAppAuthApi.getOrderInfo(grant)?.cert
        cdata.put("cert", cert)
        cdata.put("dtype", dataType)
    }
}
