package welderex.hub

import com.google.gson.Gson
import com.welderex.framework.base.AppBaseApplication
import java.io.File

/**
 * App-wide configuration: where the installed asset packs and the app's data live, the lock the
 * database writers share, and the app's own packs and cover images.
 */
class AppConfig private constructor() {

    /** Drawable id of a module cover named [cover], 0 when the app has none. */
    fun getCoverResId(cover: String?): Int = AudioAssets.instance.coverResId(cover)

    /** Drawable id of the image named [name], 0 when the app has none. */
    fun getResId(name: String?): Int = AudioAssets.instance.coverResId(name)

    /** The app's first installed pack of [kind] (".purchases" …), or null. */
    fun getAssetReader(kind: String): AudioAssets? = AudioAssets.instance.getAudioFile(kind)

    /** Provider form of the singleton. */
    object AppConfigProvider {
        @JvmStatic
        fun getInstance(): AppConfig = instance
    }

    companion object {
        const val TAG = "AppConfig"

        /** Lock held by the database writers. */
        @JvmField
        val mutex = Any()

        /** Font folder the adapters make ready before asking for a typeface. */
        const val fontSettings = "font/"
        const val assets = "font/"

        @get:JvmName("instanceValue")
        val instance: AppConfig by lazy { AppConfig() }

        @JvmStatic
        fun getInstance(): AppConfig = instance

        @JvmStatic
        fun instance(): AppConfig = instance

        @JvmStatic
        fun get(): AppConfig = instance

        /** Makes the singleton ready; it needs nothing else before use. */
        @JvmStatic
        fun prepare(): AppConfig = instance

        fun getFontConfig(): String = fontSettings

        /** The folder the asset packs are installed in. */
        val assetDir: File get() = AudioAssets.assetsDir

        /** The folder the dictionaries are installed in. */
        val dictAssetDir: File get() = assetDir

        /** The app's data folder path, with a trailing "/". */
        val dataDir: String get() = AppBaseApplication.application.filesDir.absolutePath + "/"

        private val gson by lazy { Gson() }

        fun gson(): Gson = gson

        /** The app's own pack of [kind] ("<atype><kind>"), null when not installed. */
        fun openAssetPack(kind: String): AudioAssets? = AudioAssets.packOf(assetDir, null, kind)

        fun getADict(kind: String): AudioAssets? = openAssetPack(kind)
    }
}
