package welderex.hub

import cn.telleto.android.digitize.pojo.ProductResourceInfo

/** A purchase page's resource list as stored (JSON in [Entity.data]), by page id. */
object ProductResourceTable {
    class Entity(val id: String, val data: String?)

    fun queryEntityByRawId(id: String): Entity? {
        val info: ProductResourceInfo = ProductResourceCache.getCacheResource(id) ?: return null
        return Entity(id, GsonHolder.gson.toJson(info))
    }

    private object GsonHolder {
        val gson = com.google.gson.Gson()
    }
}
