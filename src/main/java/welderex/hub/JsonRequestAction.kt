/*
 * When invoked, fills the given JSON object with a get action plus the stored ctype, goods id,
 * address id and count, sent as quantity.
 */
package welderex.hub

import org.json.JSONObject

internal class JsonRequestAction(
    private val ctype: String,
    private val goodsId: String,
    private val count: Int,
    private val addressId: String
) : Function1<JSONObject, Unit> {
    override fun invoke(cdata: JSONObject) {
        cdata.run {
            put("action", "get")
            put("ctype", ctype)
            put("goods_id", goodsId)
            put("quantity", count)
            put("address_id", addressId)
        }
    }
}
