/*
 * Writes the stored prompt into a JSONObject under "prompt", replacing any earlier value.
 */
package welderex.hub

import org.json.JSONObject

internal class PromptInjector(private val prompt: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("prompt", prompt)
    }
}
