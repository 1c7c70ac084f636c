package welderex.hub

/**
 * Other names the app gives the installed asset packs and their lookup: a pack is an
 * [AudioAssets], [AssetStore] finds packs by kind, [ResourceManager] finds a dictionary's packs.
 */
typealias ResourceStore = AudioAssets

typealias TranslationRepo = AudioAssets

typealias ResourceStores = AssetStore

typealias BookResManager = ResourceManager

/** The first installed pack of [kind] (e.g. ".mark") in the data folder. */
fun ResourceManager.Companion.openStore(kind: String): AudioAssets? = AssetStore.find(null, kind)
