/*
 * Listener for the purchase flow started by pay. On a successful payment it subscribes the
 * dictionary when dtypeFlag is "1", then tells the page. The reply goes to successCallback with
 * {"state":"1"}, or to updatePage with no payload when the callback name is null or empty.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import org.json.JSONObject

class PurchaseResultCallback(
    private val dtypeFlag: String,
    private val dtype: String,
    private val successCallback: String?,
    private val lji: BaseJsInterface,
) : Function1<AppPurchaseResultInfo, Unit> {
    override fun invoke(info: AppPurchaseResultInfo) {
        // A failed payment sends nothing to the page and changes no subscription.
        if (info.payStatus) {
            // 如果支付成功后需要自动订阅
            if (dtypeFlag == "1") {
                DatabaseApi.databaseApi.subscribeDict(WelderexAppEnvApi.servertime, dtype)
            }
            if (successCallback.isNullOrEmpty()) {
                lji.callJsMethod("updatePage")
            } else {
                val json = JSONObject()
                json.put("state", "1")
                lji.callJsMethod(successCallback, json)
            }
        }
    }
}
