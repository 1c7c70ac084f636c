/*
 * Fills a request JSON object with an unbind action, voice or plain by useVoice, and the trimmed
 * mobile number.
 */
package welderex.hub

import org.json.JSONObject

class BindMobLambda(private val useVoice: Boolean, private val mobile: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", if (useVoice) "voicevunbindmob" else "unbindmob")
        cdata.put("mob", mobile.trim())
    }
}
