/*
 * Runs when the purchase sheet opened by kc_vip is dismissed. If the fixed grant string is now
 * authorized, it replies {"state":"1"} to successCallback, or to updatePage when no callback name
 * was given; otherwise it sends nothing.
 */
package cn.telleto.android.digitize.repo.web.js

import welderex.hub.DailyFreeQuota
import org.json.JSONObject

class VipLoginCallback(private val successCallback: String?, private val lji: BaseJsInterface) : Function0<Unit> {
    override fun invoke() {
        if (DailyFreeQuota.isAuthorized("2051072", true)) {
            val json = JSONObject()
            json.put("state", "1")
            if (successCallback.isNullOrEmpty()) {
                lji.callJsMethod("updatePage", json)
            } else {
                lji.callJsMethod(successCallback, json)
            }
        }
    }
}
