/*
 * Puts the price_detail resource's md5 into the given JSON object under "md5", unless that md5 is
 * empty.
 */
package welderex.hub

import org.json.JSONObject

/**
 * 向请求数据写入价格详情资源的md5.
 */
val PriceDetailJsonMutator: (JSONObject) -> Unit = { cdata ->
    val resourceInfo = getResourceInfo(ResourceManager.instance, "price_detail")
    val md5 = resourceInfo?.resValueMd5
    if (!md5.isNullOrEmpty()) {
        cdata.put("md5", md5)
    }
}
