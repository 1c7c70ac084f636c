package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import java.io.File

/**
 * A folder of installed asset packs, or one installed pack. Packs are the offline packages the
 * lexicon API unpacks under "<files>/data/": "<name><kind>" (e.g. "wys_ehhe_8215.ui_resources"),
 * a folder of entries once unpacked, or a single file. [instance] is the data folder itself.
 */
class AudioAssets(val file: File) {

    val name: String get() = file.name

    fun exists(): Boolean = file.exists()

    /** Bytes of the entry [entry] of this pack, null when the pack or entry is missing. */
    fun read(entry: String?): ByteArray? {
        if (entry.isNullOrEmpty() || !file.isDirectory) return null
        val f = File(file, entry.trimStart('/'))
        return if (f.isFile) f.readBytes() else null
    }

    fun readBytes(entry: String?): ByteArray? = read(entry)

    fun readEntry(entry: String?): ByteArray? = read(entry)

    fun getAssetFile(entry: String?): ByteArray? = read(entry)

    /** The image stored as [entry] in this pack (a lesson cover …), null when absent. */
    fun getImageBytes(entry: String?): ByteArray? = read(entry)

    /** Text of the entry [entry], null when missing. */
    fun getEntry(entry: String?): String? = read(entry)?.toString(Charsets.UTF_8)

    /** Text of the entry [entry] (e.g. a lesson section's JSON by its uwid), null when missing. */
    fun readFile(entry: String?): String? = getEntry(entry)

    /** Text of a single-file pack, null for a folder pack or a missing one. */
    fun readText(): String? = if (file.isFile) file.readText() else null

    /** The pack of [id] and [kind] under this folder. */
    fun findFile(id: String, kind: String): AudioAssets? = packOf(file, id, kind)

    fun openPack(id: String, kind: String): AudioAssets? = packOf(file, id, kind)

    /** The first pack of [kind] under this folder. */
    fun getAudioFile(kind: String): AudioAssets? = firstOf(file, kind)

    /** Drawable id of a module cover named [cover], 0 when the app has none. */
    fun coverResId(cover: String?): Int {
        if (cover.isNullOrEmpty()) return 0
        val app = AppBaseApplication.application
        return app.resources.getIdentifier(cover.substringBeforeLast('.'), "drawable", app.packageName)
    }

    /** Text of the entry [entry] (a lesson's index.json, a book page's JSON by its key …), null when missing. */
    fun readText(entry: String?): String? = getEntry(entry)

    fun readString(entry: String?): String? = getEntry(entry)

    fun query(entry: String?): String? = getEntry(entry)

    companion object {
        /** Font asset folders the adapters make ready before asking for a typeface. */
        const val DEFAULT = "font/"
        const val dictFontPath = "font/"
        const val pinyinFontAsset = "font/pinyin.ttf"

        /** The folder the installed packs live in. */
        val assetsDir: File
            get() = File(WelderexAppFileApi.getFileStoragePath("data/") ?: "data/")

        val dictFolder: AudioAssets get() = AudioAssets(assetsDir)

        @get:JvmName("instanceValue")
        val instance: AudioAssets get() = AudioAssets(assetsDir)

        @JvmStatic
        fun getInstance(): AudioAssets = instance

        /**
         * Pack "<id><kind>", or a pack of that kind whose name ends with "_<id>"; with an empty
         * id, the app's own "<atype><kind>".
         */
        fun packOf(dir: File, id: String?, kind: String): AudioAssets? {
            val key = if (id.isNullOrEmpty()) WelderexAppEnvApi.getAtypeName() else id
            File(dir, key + kind).takeIf { it.exists() }?.let { return AudioAssets(it) }
            val found = dir.listFiles()?.filter { it.name.endsWith("_$key$kind") }?.minByOrNull { it.name }
            return found?.let { AudioAssets(it) }
        }

        /** The app's own pack of [kind] in [dir], else the first one there. */
        fun find(dir: File, kind: String): AudioAssets? = packOf(dir, null, kind) ?: firstOf(dir, kind)

        /** The app's own pack of [kind] in the folder [folder], else the first one there. */
        fun find(folder: AudioAssets, kind: String): AudioAssets? = find(folder.file, kind)

        /** The first pack of [kind] (by name) in [dir]. */
        fun firstOf(dir: File, kind: String): AudioAssets? =
            dir.listFiles()?.filter { it.name.endsWith(kind) }?.minByOrNull { it.name }?.let { AudioAssets(it) }

        /**
         * Lesson to recommend among [ids] of the dictionary [dtype]: one of them picked at random,
         * null when there are none.
         */
        fun pickUwid(dtype: String, ids: List<String>?): String? =
            if (ids.isNullOrEmpty()) null else ids.random()
    }
}

/** The pack lookup under the name the svg and image loaders use. */
typealias AssetFileFinder = AudioAssets
