package welderex.hub

/** Opens the installed resource packs ("<id><kind>", e.g. "8215.ui_resources"). */
class DictProvider private constructor() {

    /** The pack of [kind] for [id] (see [AudioAssets.packOf]), null when not installed. */
    fun getDict(id: String?, kind: String): AudioAssets? = AudioAssets.packOf(AppConfig.assetDir, id, kind)

    companion object {
        val instance: DictProvider by lazy { DictProvider() }
    }
}
