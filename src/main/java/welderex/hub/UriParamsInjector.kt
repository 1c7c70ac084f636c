/*
 * Copies the named query parameters of a Uri into a JSONObject, where an absent parameter removes
 * that key, then sets ts from WelderexAppEnvApi.getTs().
 */
package welderex.hub

import android.net.Uri
import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject

class UriParamsInjector(val keys: Set<String>, val uri: Uri) :
    Function1<JSONObject, Unit> {
    override fun invoke(cdata: JSONObject) {
        keys.forEach {
            cdata.put(it, uri.getQueryParameter(it))
        }
        cdata.put("ts", WelderexAppEnvApi.getTs())
    }
}
