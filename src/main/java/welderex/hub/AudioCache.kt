package welderex.hub

import com.welderex.framework.base.AppBaseApplication
import java.io.File
import java.security.MessageDigest

/**
 * Downloaded resources (sounds, page files, images) kept on the device, each under a group
 * (a dtype or book id) and its name (usually the file's URL or relative path). Reading a name
 * never stored gives null; storing null or empty bytes stores nothing.
 */
object AudioCache {

    private fun fileOf(group: String, name: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(name.toByteArray(Charsets.UTF_8))
        val fileName = digest.joinToString("") { "%02x".format(it) }
        return File(File(AppBaseApplication.application.filesDir, "res_cache"), "$group/$fileName")
    }

    fun read(group: String, name: String): ByteArray? {
        val f = fileOf(group, name)
        return try {
            if (f.isFile) f.readBytes() else null
        } catch (e: Exception) {
            null
        }
    }

    fun save(group: String, name: String, bytes: ByteArray?) {
        if (bytes == null || bytes.isEmpty()) return
        try {
            val f = fileOf(group, name)
            f.parentFile?.mkdirs()
            f.writeBytes(bytes)
        } catch (e: Exception) {
        }
    }

    // The same two calls under the names other callers use.
    fun get(group: String, name: String): ByteArray? = read(group, name)
    fun load(group: String, name: String): ByteArray? = read(group, name)
    fun readCache(group: String, name: String): ByteArray? = read(group, name)
    fun getCache(group: String, name: String): ByteArray? = read(group, name)
    fun write(group: String, name: String, bytes: ByteArray?) = save(group, name, bytes)
    fun store(group: String, name: String, bytes: ByteArray?) = save(group, name, bytes)
    fun writeCache(group: String, name: String, bytes: ByteArray?) = save(group, name, bytes)
    fun saveCache(group: String, name: String, bytes: ByteArray?) = save(group, name, bytes)
    fun addBook(group: String, name: String, bytes: ByteArray?) = save(group, name, bytes)
}
