package welderex.hub

import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.io.File
import java.security.MessageDigest

/**
 * Downloaded files (audio, page images, purchase-page resources) kept in the app's files, one
 * folder per group (a dtype such as "8012"), each file under the md5 of its name.
 */
object AudioCache {
    private const val TAG = "AudioCache"

    private fun file(group: String, name: String): File {
        val md5 = MessageDigest.getInstance("MD5").digest(name.toByteArray()).joinToString("") { "%02x".format(it) }
        return File(File(AppBaseApplication.appContext.filesDir, "cache/$group"), md5)
    }

    /** The stored bytes of [name] in [group], or null. */
    fun read(group: String, name: String): ByteArray? = try {
        file(group, name).takeIf { it.isFile }?.readBytes()
    } catch (e: Exception) {
        WelderexLogApi.exception(TAG, e)
        null
    }

    fun get(group: String, name: String): ByteArray? = read(group, name)

    /** Stores [bytes] as [name] in [group]; null or empty bytes store nothing. */
    fun save(group: String, name: String, bytes: ByteArray?) {
        if (bytes == null || bytes.isEmpty()) return
        try {
            val f = file(group, name)
            f.parentFile?.mkdirs()
            f.writeBytes(bytes)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun addBook(group: String, name: String, bytes: ByteArray?) = save(group, name, bytes)
}
