package welderex.hub

import cn.telleto.android.digitize.pojo.ProductResourceInfo

/** The purchase pages' resource lists last received from the server, by page id. */
object ProductResourceCache {
    private val cache = HashMap<String, ProductResourceInfo>()

    @Synchronized
    fun getCacheResource(id: String): ProductResourceInfo? = cache[id]

    @Synchronized
    fun putCacheResource(id: String, info: ProductResourceInfo) {
        cache[id] = info
    }
}
