/*
 * Sets the JSON object's "module" key to "app", replacing any prior value.
 */
package welderex.hub

import org.json.JSONObject

object ModuleTagInjector : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("module", "app")
    }
}
