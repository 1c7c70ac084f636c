package welderex.hub

import com.welderex.framework.base.AppBaseApplication
import java.io.File

/** Dictionary pages fetched from the server, kept on disk per dtype under "<files>/pagecache/". */
object PageCache {
    private fun fileOf(dtype: String, path: String): File =
        File(AppBaseApplication.application.filesDir, "pagecache/$dtype/" + path.substringBefore('?').trimStart('/'))

    /** The kept page [path] of [dtype], null when none is kept. */
    fun read(dtype: String, path: String): ByteArray? =
        fileOf(dtype, path).takeIf { it.isFile }?.readBytes()

    /** Keeps [data] as the page [path] of [dtype]; null keeps nothing. */
    fun write(dtype: String, path: String, data: ByteArray?) {
        if (data == null) return
        val file = fileOf(dtype, path)
        file.parentFile?.mkdirs()
        file.writeBytes(data)
    }
}
