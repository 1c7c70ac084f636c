package welderex.hub

import android.content.Context
import com.welderex.framework.base.AppBaseApplication
import java.io.File
import java.io.InputStream

/**
 * Files of the app: folders under the app's files directory ("audio/", "image/", "record/"...),
 * the audio files of words, and text/json shipped in the app's assets.
 */
object AudioStore {

    private fun root(context: Context? = null): File =
        (context ?: AppBaseApplication.application).filesDir

    /** The app's files folder, with a trailing "/". */
    fun getRootPath(): String = root().absolutePath + "/"

    fun getFileDir(): String = getRootPath()

    fun getStoragePath(): String = getRootPath()

    /** "<files>/<sub>" with a trailing "/", created if missing. */
    fun getDirPath(context: Context?, sub: String): String {
        val dir = File(root(context), sub)
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath + "/"
    }

    fun dirPath(context: Context?, sub: String): String = getDirPath(context, sub)

    /** The folder "<files>/<sub>" (cached sounds "audio/", pictures "image/"), created if missing. */
    fun getCacheDir(context: Context?, sub: String): File = File(getDirPath(context, sub))

    /** Bytes held under [dir], its sub-folders included; 0 when it is missing. */
    fun getDirSize(dir: File?): Long =
        dir?.walkBottomUp()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L

    fun getPathFor(context: Context?, sub: String): String = getDirPath(context, sub)

    fun dirFor(context: Context?, sub: String): String = getDirPath(context, sub)

    /** Local audio file of the word [uwid]. */
    fun getAudioPath(uwid: String?): String = getDirPath(null, "audio/") + uwid + ".mp3"

    fun resolvePath(uwid: String?): String = getAudioPath(uwid)

    fun exists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isFile

    /** Writes [bytes] to [path], creating its folder; false when there is nothing to write or it fails. */
    fun write(path: String, bytes: ByteArray?): Boolean {
        if (bytes == null) return false
        return try {
            val f = File(path)
            f.parentFile?.mkdirs()
            f.writeBytes(bytes)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun delete(path: String?): Boolean = !path.isNullOrEmpty() && File(path).delete()

    fun move(from: String, to: String): Boolean {
        val src = File(from)
        if (!src.isFile) return false
        val dst = File(to)
        dst.parentFile?.mkdirs()
        return src.renameTo(dst) || (src.copyTo(dst, true).exists() && src.delete())
    }

    /** Makes [path] ready to be written: its folder exists and no old file stands there. */
    fun prepareFile(path: String) {
        val f = File(path)
        f.parentFile?.mkdirs()
        if (f.exists()) f.delete()
    }

    /**
     * A file of the app: "<files><path>" when it exists, otherwise the asset at [path]; null when
     * neither exists.
     */
    fun open(path: String): InputStream? {
        val local = File(root(), path.trimStart('/'))
        if (local.isFile) return local.inputStream()
        return try {
            AppBaseApplication.application.assets.open(path.trimStart('/'))
        } catch (e: Exception) {
            null
        }
    }

    /** Bytes of the asset [path], null when missing. */
    fun readAssetBytes(context: Context?, path: String): ByteArray? = try {
        (context ?: AppBaseApplication.application).assets.open(path).use { it.readBytes() }
    } catch (e: Exception) {
        null
    }

    /** Text of the asset [path] (e.g. "json/book_list.json"), null when missing. */
    fun readAssetText(context: Context?, path: String): String? =
        readAssetBytes(context, path)?.toString(Charsets.UTF_8)

    fun readAsset(context: Context?, path: String): String? = readAssetText(context, path)

    fun read(context: Context?, path: String): String? = readAssetText(context, path)

    fun readString(context: Context?, path: String): String? = readAssetText(context, path)

    fun readBytes(context: Context?, path: String): ByteArray? = readAssetBytes(context, path)

    // The same store under the names other callers use.
    val instance: AudioStore get() = this
    val audioStore: AudioStore get() = this
    val audioModule: AudioStore get() = this

    fun getLogTag(): String = "AudioStore"

    fun getRootDir(): String = getRootPath()

    fun resolvePath(context: Context?, sub: String): String = getDirPath(context, sub)

    fun getAudioDir(context: Context?, sub: String): String = getDirPath(context, sub)

    fun getLocalAudioPath(uwid: String?): String = getAudioPath(uwid)

    fun isFileExists(path: String?): Boolean = exists(path)

    fun isFileExist(path: String?): Boolean = exists(path)

    /** True when the sound at [path] is already on the device. */
    fun isCached(path: String?): Boolean = exists(path)

    /** Stores [bytes] at [path] and gives the path back (unchanged when there is nothing to store). */
    fun load(path: String?, bytes: ByteArray?): String? {
        if (path != null) write(path, bytes)
        return path
    }

    fun getStringInAsset(context: Context?, path: String): String? = readAssetText(context, path)

    /** A size in bytes as shown to the user: "512B", "1.5KB", "20.0MB", "1.2GB". */
    fun formatSize(bytes: Long): String {
        val kb = 1024.0
        return when {
            bytes < kb -> "${bytes}B"
            bytes < kb * kb -> String.format(java.util.Locale.US, "%.1fKB", bytes / kb)
            bytes < kb * kb * kb -> String.format(java.util.Locale.US, "%.1fMB", bytes / (kb * kb))
            else -> String.format(java.util.Locale.US, "%.1fGB", bytes / (kb * kb * kb))
        }
    }
    fun readText(context: Context?, path: String): String? = readAssetText(context, path)

    /** A recorder that records the microphone to [path] when started. */
    fun getAudioRecorder(path: String): AudioRecorder = AudioRecorder(path)
}
