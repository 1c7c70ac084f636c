/*
 * Fills a request JSON object with nid, grant and an action. The action is "get" unless dilation
 * is enabled and some coupon data exists, in which case it is "dilate". A non-empty coupon list is
 * written as "dilatelistnew"; without one, a non-empty appCoupon is written as "appcoupon".
 */
package welderex.hub

import com.welderex.framework.repo.network.pojo.GenCouponBean
import org.json.JSONArray
import org.json.JSONObject

class CouponJsonWriter(
    private val nid: String,
    private val grant: String,
    private val appCoupon: String?,
    private val coupons: List<GenCouponBean>?,
    private val dilateEnabled: Boolean?,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("nid", nid)
        cdata.put("grant", grant)
        // A null dilateEnabled counts as false and falls through to the "get" branch.
        if (dilateEnabled == true) {
            if (appCoupon.isNullOrEmpty() && coupons.isNullOrEmpty()) {
                cdata.put("action", "get")
            } else {
                cdata.put("action", "dilate")
                if (coupons?.isNotEmpty() == true) {
                    val jArray = JSONArray()
                    // Entries whose grant is null are skipped, so the array can end up empty even
                    // though coupons was not.
                    coupons.forEach { item ->
                        if (item.grant != null) {
                            jArray.put(JSONObject().apply {
                                put("grant", item.grant)
                                put("unlimited", item.unlimited)
                                put("quantity", item.quantity)
                                put("appcoupon", item.appcoupon)
                            })
                        }
                    }
                    cdata.put("dilatelistnew", jArray)
                } else if (appCoupon?.isNotEmpty() == true) {
                    cdata.put("appcoupon", appCoupon)
                }

            }
        } else {
            cdata.put("action", "get")
        }
    }
}
