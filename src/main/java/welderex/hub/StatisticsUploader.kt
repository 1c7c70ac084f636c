/*
 * Adds statistics data to an upload request body, plus the registration date when one is stored.
 * The stored time is read through DecryptedString under a key that includes the uid when the user
 * is logged in, otherwise under a fixed key.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

import org.json.JSONArray
import org.json.JSONObject

class StatisticsUploader(private val cdataArray: JSONArray) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("cdata", cdataArray)
        val loginUser = WelderexAppAccountApi.getLoginUserInfo()
        val regTime: String = if (WelderexAppAccountApi.isLogin(loginUser)) {
            val uidCreated by DecryptedString("00682_${loginUser!!.uid}", "")
            uidCreated
        } else {
            val cidCreated by DecryptedString("00681", "")
            cidCreated
        }

        WelderexLogApi.debug(CallLimiter.tag(), "uploadAppStatisticData() regTime=$regTime")
        if (regTime.isNotEmpty()) {
            // The stored value is in seconds, so it is scaled to milliseconds before formatting;
            // an empty value leaves regtime out.
            cdata.put("regtime", WelderexAppEnvApi.getDateFormat(regTime.toLong()*1000, "yyyy-MM-dd"))
        }
    }
}
