/*
 * Scans a download-manager cursor for the row whose uri column equals the given uri and reports
 * through the shared BooleanBox whether that download counts as present. It stops at the first
 * match. A successful row counts only if its local file can still be opened, a failed row is
 * removed from the queue and reported false, and any other status reports true. With no match, a
 * null or empty uri, or an exception, result.value is left unchanged, so the caller's initial
 * value stands as the answer.
 */
package welderex.hub

import android.app.DownloadManager
import android.database.Cursor
import android.net.Uri
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.io.FileNotFoundException

/**
 * 在下载队列中查找该uri的记录
 *
 *  找到记录时，result.value等于true表示已下载完成或仍在下载队列中，false表示下载失败或文件已不存在
 *
 */
internal class DownloadQueueLookup(
    private val uri: String?,
    private val result: BooleanBox
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        try {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val downloadUri: String? = cursor.getString(cursor.getColumnIndex("uri"))
                val status: Int = cursor.getInt(cursor.getColumnIndex("status"))
                val localUri: String? = cursor.getString(cursor.getColumnIndex("local_uri"))
                val id: Long = cursor.getLong(cursor.getColumnIndex("_id"))
                // A null or empty target never matches, not even a row whose uri is also null.
                if (!uri.isNullOrEmpty() && uri == downloadUri) {
                    when (status) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            // 文件已下载

                            var hasFile: Boolean = false
                            // Opening and closing a read descriptor serves only as an existence
                            // check; FileNotFoundException drops the stale row via removeFromQueue
                            // and leaves hasFile false.
                            try {
                                AppBaseApplication.getInstance().contentResolver.openFileDescriptor(Uri.parse(localUri), "r")?.close()
                                hasFile = true
                                WelderexLogApi.nLog("${OnlineQueueRepository.tag}->isInDownloadQueue() has finished downloadUri=$downloadUri localUri=$localUri")
                            } catch (e: FileNotFoundException) {
                                // 队列记录存在，但是文件不存在

                                WelderexLogApi.exception(OnlineQueueRepository.tag, e)
                                OnlineQueueRepository.removeFromQueue(id)
                            }
                            result.value = hasFile
                            return
                        }
                        DownloadManager.STATUS_FAILED -> {
                            // 下载失败

                            OnlineQueueRepository.removeFromQueue(id)
                            result.value = false
                            return
                        }
                        else -> {
                            // 仍在下载队列中

                            result.value = true
                            return
                        }
                    }
                }
                cursor.moveToNext()
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(OnlineQueueRepository.tag, e)
        }
    }
}
