package welderex.hub

import java.io.File

/**
 * Opens installed asset packs by kind (".dict", ".audio", ".svg", ".mark", ".ui_resources"). The
 * first argument names where to look: an [AudioAssets] folder, a [File] folder or its path;
 * anything else means the data folder the packs are installed in.
 */
object AssetStore {

    private fun folderOf(where: Any?): File = when (where) {
        is AudioAssets -> where.file
        is File -> where
        is String -> File(where)
        else -> AudioAssets.assetsDir
    }

    /** The first pack of [kind] in [where]. */
    fun find(where: Any?, kind: String): AudioAssets? = AudioAssets.firstOf(folderOf(where), kind)

    fun openResources(where: Any?, kind: String): AudioAssets? = find(where, kind)

    fun openStore(where: Any?, kind: String): AudioAssets? = find(where, kind)

    /** The first pack of [kind] in the data folder. */
    fun openReader(kind: String): AudioAssets? = find(null, kind)

    /** The first pack of [kind] in [where]. */
    fun get(where: Any?, kind: String): AudioAssets? = find(where, kind)
}
