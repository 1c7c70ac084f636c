/*
 * Copies one shop address's six fields into a caller-supplied JSONObject, replacing any values
 * already stored under those keys.
 */
package welderex.hub

import com.welderex.shop.pojo.ShopAddressInfo
import org.json.JSONObject

class AddressJsonBuilder(
    private val info: ShopAddressInfo,
) : (JSONObject) -> Unit {

    override fun invoke(obj: JSONObject) {
        obj.put("name", info.name)
        obj.put("mob", info.mob)
        obj.put("province", info.province)
        obj.put("city", info.city)
        obj.put("area", info.area)
        obj.put("details", info.details)
        // Always written last, with a fixed value.
        obj.put("action", "addaddress")
    }
}
