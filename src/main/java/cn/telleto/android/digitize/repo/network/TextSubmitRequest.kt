/*
 * Adds the fixed dtype and the given text to a request JSON object.
 */
package cn.telleto.android.digitize.repo.network

import org.json.JSONObject

class TextSubmitRequest(private val text: String) : (JSONObject) -> Unit {
    private val dtype = "8215"
    override fun invoke(cdata: JSONObject) {
        cdata.put("dtype", dtype)
        cdata.put("text", text)
    }
}
