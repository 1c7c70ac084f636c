package welderex.hub

import android.content.Context
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import org.json.JSONObject

// The account requests' names for the API address, the common parameters and the failure
// message; all are AppUrls' and RequestMessages' (the server address from the setting).

object ApiConfig {
    fun addCommonArgs(data: JSONObject) = AppUrls.addCommonParams(data)
}

object ApiUrls {
    /** The address of [api] on [domain] at the environment's current time. */
    fun build(env: WelderexAppEnvApi.Companion, params: Any?, domain: String, api: String): String? =
        AppUrls.buildUrl(domain, api, env.getTs())
}

class ApiHosts {
    companion object
}

object BeanMessages {
    fun applyMessage(context: Context?, resId: Int, bean: AppBaseRequestBean) =
        RequestMessages.setPromptMessage(context, resId, bean)
}
