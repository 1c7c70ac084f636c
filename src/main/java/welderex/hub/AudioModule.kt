package welderex.hub

import android.content.Context
import java.io.File

/**
 * Entry to the app's file store ([store]) and its asset and folder helpers.
 */
object AudioModule {

    @get:JvmName("storeValue")
    val store: AudioStore get() = AudioStore

    @JvmStatic
    val audioStore: AudioStore get() = AudioStore

    @JvmStatic
    fun getStore(): AudioStore = AudioStore

    /** The file store under the name the history page reads assets through. */
    @get:JvmName("audioStoreObject")
    val AudioStore: AudioStore get() = welderex.hub.AudioStore

    @get:JvmName("instanceValue")
    val instance: AudioModule get() = this

    /** Whether there is something to play for [text]. */
    fun isAvailable(text: String?): Boolean = !text.isNullOrEmpty()

    /** Whether the resource file at [path] (e.g. trained OCR data) is on disk. */
    fun isResourceReady(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isFile

    fun readAssetBytes(context: Context?, path: String): ByteArray? = AudioStore.readAssetBytes(context, path)

    /** Text of the asset [path], null when missing. */
    fun readFile(context: Context?, path: String): String? = AudioStore.readAssetText(context, path)

    /** The app's files folder, with a trailing "/". */
    fun getRootPath(context: Context?): String = AudioStore.getDirPath(context, "")

    /** "<files>/<sub>" with a trailing "/", created if missing. */
    fun getSubDirPath(context: Context?, sub: String): String = AudioStore.getDirPath(context, sub)
}
