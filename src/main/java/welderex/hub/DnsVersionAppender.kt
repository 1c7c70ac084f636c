/*
 * Puts a "dnsVer" entry into the given JSONObject, replacing any existing one, with the DNS data
 * version read from the WelderexRequestDns singleton for the application instance.
 */
package welderex.hub

import com.welderex.framework.base.AppBaseApplication
import com.welderex.request.api.WelderexRequestDns
import org.json.JSONObject

object DnsVersionAppender : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put(
            "dnsVer",
            WelderexRequestDns.getInstance()
                .getDnsDataVer(AppBaseApplication.instance)
        )
    }
}
