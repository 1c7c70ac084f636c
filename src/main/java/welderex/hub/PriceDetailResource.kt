package welderex.hub

import com.welderex.framework.repo.db.pojo.AppResourceInfo

/** The stored resource row [resKey] of the price detail's resource group, or null. */
fun getResourceInfo(manager: ResourceManager, resKey: String): AppResourceInfo? =
    AppResourceStore.getResourceInfo(PriceDetailCache.domain, resKey)
