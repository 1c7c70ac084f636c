package welderex.hub

/** An installed package (a dictionary, lesson or resource pack) under the name other callers use. */
typealias AssetReader = AudioAssets
