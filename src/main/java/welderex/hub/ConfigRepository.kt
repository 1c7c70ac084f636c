package welderex.hub

/** Resources the app fetched and keeps (svgs …), in the resource store's "config" group. */
object ConfigRepository {
    private const val GROUP = "config"

    /** The stored md5 and text of [key], or null when nothing is stored. */
    fun getResource(key: String): Pair<String?, String?>? =
        AppResourceStore.getResourceInfo(GROUP, key)?.let { Pair(it.resValueMd5, it.resValue) }

    fun saveResource(key: String, md5: String?, value: ByteArray) =
        ResourceStoreProvider.saveString(GROUP, key, String(value, Charsets.UTF_8), md5)
}
