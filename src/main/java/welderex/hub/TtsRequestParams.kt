/*
 * Writes the action, each extras entry, and a stored value under last into the request JSON,
 * skipping empty ones.
 */
package welderex.hub

import org.json.JSONObject

internal class TtsRequestParams(
  private val action: String?, private val extras: HashMap<String, String>?
) : (JSONObject) -> Unit {

  override fun invoke(cdata: JSONObject) {
    if (!action.isNullOrEmpty()) {
      cdata.put(ACTION, action)
    }
    
    if (!extras.isNullOrEmpty()) {
      // put replaces existing keys, so an extras entry named action overrides the one set above.
      extras.forEach {
        cdata.put(it.key, it.value)
      }
    }
    
    val cp: String by EncryptedString("0045", "")
    if (cp.isNotEmpty()) {
      cdata.put(LAST, cp)
    }
  }

  companion object {
    const val ACTION = "action"
    const val LAST = "last"
  }
}
