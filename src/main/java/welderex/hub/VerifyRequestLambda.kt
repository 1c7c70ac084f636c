/*
 * Writes a verification action and target into cdata. isVoice takes precedence in picking the
 * action, while isMobile alone decides between a trimmed mob or an untrimmed email.
 */
package welderex.hub

import org.json.JSONObject

class VerifyRequestLambda(private val target: String, private val isVoice: Boolean, private val isMobile: Boolean) : ((JSONObject) -> Unit) {

    override fun invoke(cdata: JSONObject) {
        cdata.put("action", when {
            isVoice -> "voiceverify"
            isMobile -> "getvcode"
            else -> "emailverify"
        })
        if (isMobile)
            cdata.put("mob", target.trim())
        else
            cdata.put("email", target)
    }

}
