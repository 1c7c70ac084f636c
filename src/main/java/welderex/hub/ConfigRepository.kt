package welderex.hub

import com.google.gson.Gson

/** Resources the app fetched and keeps (svgs …), in the resource store's "config" group. */
object ConfigRepository {
    private const val GROUP = "config"

    /** The stored md5 and text of [key], or null when nothing is stored. */
    fun getResource(key: String): Pair<String?, String?>? =
        AppResourceStore.getResourceInfo(GROUP, key)?.let { Pair(it.resValueMd5, it.resValue) }

    /** The module [dtype] with its intro and price entries (see [ModuleConfigStore]). */
    fun getModuleInfo(dtype: String?, gson: Gson?) = ModuleConfigStore.getModuleInfoByDtype(dtype, gson)

    /** The price entry of the product [grant] (see [ModuleConfigStore.getPriceInfo]). */
    fun readPriceInfo(grant: String?, gson: Gson?) = ModuleConfigStore.getPriceInfo(grant, gson)

    fun saveResource(key: String, md5: String?, value: ByteArray) =
        ResourceStoreProvider.saveString(GROUP, key, String(value, Charsets.UTF_8), md5)

    /** The intro entry (id, title, grant …) of the module [dtype]. */
    fun findModuleIntroInfo(dtype: String?, gson: Gson?) = ModuleConfigStore.getIntroInfo(dtype, gson)
}
