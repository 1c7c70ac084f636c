/*
 * Puts a close action and the given order id into a request's JSON body.
 */
package welderex.hub

import org.json.JSONObject

class CloseActionSetter(private val orderId: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "close")
        cdata.put("order_id", orderId)
    }
}
