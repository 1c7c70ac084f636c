/*
 * Delete and write helpers that log exceptions under tag instead of rethrowing them, plus a lookup
 * in the logged-in user's read history for one question's entry.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {
    val tag: String by lazy { FileUtils::class.java.simpleName }

    /** Deletes a file, or only the direct children of a directory. */
    fun deleteFileOrChildren(dirPath: String?) {
        if (dirPath == null || dirPath.isEmpty()) return

        try {
            val dirObj = File(dirPath)
            when {
                dirObj.isFile -> {
                    dirObj.delete()
                }
                dirObj.isDirectory -> {
                    // Not recursive: File.delete fails on a non-empty child directory, leaving it
                    // and its contents in place, and each delete result is ignored.
                    dirObj.listFiles()?.forEach { childFile ->
                        childFile.delete()
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    fun writeFile(path: String?, bytes: ByteArray?) {
        // Returns early, writing nothing, for a null or empty path or an empty array.
        if (path.isNullOrEmpty() || bytes!!.isEmpty()) return

        var fos: FileOutputStream? = null
        try {
            val file = File(path)
            // The old file is removed and recreated so the write starts from an empty file.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()

            fos = FileOutputStream(file)
            fos.write(bytes)
            fos.flush()
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        } finally {
            // Closed in finally so the stream is released even when the write fails; a close error
            // is logged too.
            try {
                fos?.close()
            } catch (e: IOException) {
                WelderexLogApi.exception(tag, e)
            }
        }
    }

    /** The user's stored answer to question [index] of task [taskIndex] of the reading plan [source]; null while unanswered. */
    fun findHistoryEntity(taskIndex: Int, index: Int, source: String): cn.telleto.android.digitize.pojo.ReadHistoryEntity? =
        ReadHistoryHolder.queryReadHistory(com.welderex.framework.api.WelderexAppAccountApi.getCurrentLoginUserUid(), source)
            .firstOrNull { it.taskIndex == taskIndex && it.progress == index }
}
