/*
 * Adds authorization fields to an outgoing JSON payload. It adds a certificate when the app
 * grant's order info passes isAuthorize, and always adds the grant itself. It adds an optional
 * getinfo action, and adds the user id and token only for a signed-in user.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject

internal class AuthJsonInjector(
    private val uid: String?,
    private val authToken: String?,
    private val getInfo: Boolean,
) : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        val orderInfo = WelderexAppAuthApi.getOrderInfo(WelderexAppEnvApi.getAppGrant())
        if (WelderexAppAuthApi.isAuthorize(orderInfo)) {
            cdata.put("cert", orderInfo!!.cert)
        }
        cdata.put("grant", WelderexAppEnvApi.getAppGrant())
        if (getInfo) {
            cdata.put("act", "getinfo")
        }

        // "0" marks a signed-out user
        if (!uid.isNullOrEmpty() && uid != "0") {
            cdata.put("uid", uid)
            cdata.put("auth", authToken)
        }
    }

}
