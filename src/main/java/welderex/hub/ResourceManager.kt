package welderex.hub

/**
 * Finds the installed pack of a dictionary id and kind (e.g. "8215", ".ui_resources").
 */
class ResourceManager private constructor() {

    /**
     * The pack "<dtype><kind>" (or "..._<dtype><kind>"); the app's own pack "wys_ehhe_<dtype><kind>"
     * is installed from the app's assets on first use when it ships there. Null when there is none.
     */
    fun getAssets(dtype: String?, kind: String): AudioAssets? =
        AudioAssets.packOf(AudioAssets.assetsDir, dtype, kind)
            ?: com.welderex.framework.api.WelderexAppLexiconApi.getADict("wys_ehhe_$dtype$kind")

    /**
     * The first installed pack of [kind] (e.g. ".ui_resources"); with none installed, the app's own
     * UI pack (8215) of that kind is installed from its assets on first use. Null when there is none.
     */
    fun getStore(kind: String): AudioAssets? = AssetStore.find(null, kind) ?: getAssets("8215", kind)

    companion object {
        @get:JvmName("instanceValue")
        val instance: ResourceManager by lazy { ResourceManager() }

        @JvmStatic
        fun getInstance(): ResourceManager = instance
    }
}
