package cn.telleto.android.digitize.repo.web.js

import org.json.JSONObject

/** Hands a scanned code to the page's [successCallback] as {"code": …}. */
class QrCodeScanCallback(private val bji: BaseJsInterface, private val successCallback: String?) : (String) -> Unit {
    override fun invoke(code: String) {
        val json = JSONObject()
        json.put("code", code)
        bji.callJsMethod(successCallback, json)
    }
}
