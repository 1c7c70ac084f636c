package welderex.hub

import android.content.Context
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads one lexicon package from [downloadUrl] into the download folder as [saveName], installs
 * it when it is a ".adgz"/".dgz" package (through the screen's hook registered with the request API, if any), and tells [listener] (start, complete or failure) under
 * [saveName], the package name the callers hand first.
 */
class LexiconDownloadTask(
    private val saveName: String,
    private val context: Context,
    private val downloadUrl: String,
    private val packageName: String?,
    private val downloadTitle: String?,
    private val listener: LexiconDownloadManager.DownloadListener?
) {
    suspend fun run() {
        if (!WelderexAppRequestApi.enqueueDownload(downloadUrl)) return
        DownloadManager.downloadTasks[downloadUrl] = this
        withContext(Dispatchers.Main) { listener?.onDownloadStart2(saveName) }
        val ok = withContext(Dispatchers.IO) {
            try {
                val savePath = WelderexAppFileApi.getFileStoragePath("download/") + saveName
                val saved = WelderexAppRequestApi.downloadFileRequest(downloadUrl, savePath)
                when {
                    saved == null -> false
                    // cancelled while downloading
                    !WelderexAppRequestApi.isInDownloadQueue(downloadUrl) -> false
                    downloadUrl.endsWith(".adgz") || downloadUrl.endsWith(".dgz") ->
                        WelderexAppRequestApi.notifyDownloadComplete(downloadUrl) ?: LexiconDownloadManager.installAdgz(downloadUrl)
                    else -> true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LexiconDownloadManager.logTag, e)
                false
            } finally {
                WelderexAppRequestApi.cancleDownload(downloadUrl)
                DownloadManager.downloadTasks.remove(downloadUrl)
            }
        }
        withContext(Dispatchers.Main) {
            if (ok) {
                listener?.onDownloadProgress(100, saveName)
                listener?.onDownloadComplete2(saveName)
            } else {
                listener?.onDownloadFailed(saveName, context.getString(R.string.ciku_down_erro))
            }
        }
    }
}
