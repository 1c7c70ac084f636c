package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.OffLinePackageInfo
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The paper book's "download offline package" button: asks the server for the offline packages,
 * takes the first image package (as the paper book index page does) and starts its download through
 * [downloadModel], whose progress goes to the model's download listener (the index page).
 * Launched as a coroutine body on Dispatchers.IO.
 */
class OfflinePackageDownloadTask(
    private val downloadModel: LexiconDownloadManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val bean = NetworkApi.loadCikuBao()
        val packages: List<OffLinePackageInfo>? = if (bean.state == 1) bean.packages else null
        val listener = downloadModel.downloadListener
        val item = packages?.firstOrNull { it.packagename?.contains("image") == true }
        if (item == null) {
            withContext(Dispatchers.Main) {
                listener?.onDownloadFailed(null, BaseApplication.getApplication().getString(R.string.error_no_network))
            }
            return
        }
        if (listener == null) return
        withContext(Dispatchers.Main) {
            val app = BaseApplication.getApplication()
            // Same argument order as the index page's own download call.
            downloadModel.startDownload(
                app,
                item.packagename.toString(),
                item.durl.toString(),
                listener,
                app.getString(R.string.ciku_downing),
                item.word
            )
        }
    }
}
