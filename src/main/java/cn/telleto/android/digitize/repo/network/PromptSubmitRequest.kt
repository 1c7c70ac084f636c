/*
 * Adds only the prompt text to a request JSON object.
 */
package cn.telleto.android.digitize.repo.network

import org.json.JSONObject

class PromptSubmitRequest(private val prompt: String) : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("prompt", prompt)
    }
}
