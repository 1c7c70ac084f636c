/*
 * Starts lexicon package downloads as coroutines in the view model's scope, behind a network
 * check, and passes download broadcasts on to a listener. startDownload stores the listener, then
 * checkNetwork either reports a failure or runs the launch, and the job is recorded under its URL.
 * The listener field is shared: every startDownload replaces it, so the receiver and network
 * failures report to whichever caller came last. Companion helpers install downloaded packages and
 * query the older download queue.
 */
package welderex.hub

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.OffLinePackageInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * for LexiconDownload
 */
class LexiconDownloadManager : WordAudioViewModel() {
    /**
     * A second start with the same URL replaces the entry; the earlier job is not cancelled here.
     */
    private val pendingJobs = mutableMapOf<String, Job>() // key: downloadUrl
    var downloadReceiver: DownloadActionReceiver? = null
    var listener: DownloadListener? = null

    interface DownloadListener {
        fun onDownloadStart2(packageName: String?)
        fun onDownloadProgress(percent: Int, packageName: String?)
        fun onDownloadComplete2(packageName: String?)
        fun onDownloadFailed(packageName: String?, errorMessage: String)
    }

    /**
     * Passes false for the dialog, so on mobile data the download starts at once. With no network
     * nothing is launched and only onDownloadFailed is called.
     */
    fun startDownload(
        context: Context, downloadUrl: String, saveName: String,
        listener: DownloadListener,
        packageName: String?, downloadTitle: String?
    ) {
        // Set before the check, since checkNetwork reports a missing network through this field.
        this.listener = listener

        checkNetwork(context, false) {
            val job = viewModelScope.launch {
                LexiconDownloadTask(
                    downloadUrl, context, saveName, packageName, downloadTitle, listener
                ).run()
            }
            pendingJobs[downloadUrl] = job
        }
    }

    /**
     * A null context returns without calling back at all. With no network the failure is reported
     * under a fixed package name and onAvailable never runs. On Wi-Fi, or off Wi-Fi without the
     * dialog, onAvailable runs at once on the calling thread; with the dialog, NetworkCheckTask on
     * the main dispatcher receives it.
     */
    private fun checkNetwork(context: Context?, isPopUpDialog: Boolean, onAvailable: () -> Unit) {
        if (context == null) return
        if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.application)) {
            listener?.onDownloadFailed("fra.traineddata", BaseApplication.application.getString(R.string.no_network))
        } else if (!WelderexAppRequestApi.isWifiAvailable(BaseApplication.application)) {
            if (isPopUpDialog) {
                viewModelScope.launch(Dispatchers.Main) {
                    NetworkCheckTask(context, "", onAvailable).run()
                }
            } else {
                onAvailable.invoke()
            }
        } else {
            onAvailable.invoke()
        }
    }

    /**
     * Only the one download action is handled. Missing extras give -1, so a broadcast without a
     * stat matches no branch, while a missing progress is passed on as -1.
     */
    inner class DownloadActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "cn.dict.android.pro.download_ciku") {
                val stat = intent.getIntExtra("download_action_stat", -1)
                val progress = intent.getIntExtra("download_action_progress", -1)
                val packageName = intent.getStringExtra("download_action_package")
                // Codes 3, 10 and 6 all report the same generic error string; 4 and 5 give the
                // network and storage messages.
                when (stat) {
                    0 -> {
                        WelderexLogApi.error(logTag, "onDownloadStart()")
                        listener?.onDownloadStart2(packageName)
                    }
                    2 -> {
                        WelderexLogApi.error(logTag, "onDownloadProgressUpdate() progress: $progress")
                        listener?.onDownloadProgress(progress, packageName)
                    }
                    1 -> {
                        WelderexLogApi.error(logTag, "onDownloadComplete()")
                        listener?.onDownloadComplete2(packageName)
                    }
                    // 校验失败
                    3 -> {
                        WelderexLogApi.error(logTag, "onDownloadFailed(DOWNLOAD_FAIL_CHECK)")
                        listener?.onDownloadFailed(packageName, context.getString(R.string.ciku_down_erro))
                    }
                    // 网络异常
                    4 -> {
                        WelderexLogApi.error(logTag, "onDownloadFailed(DOWNLOAD_FAIL_NETWORK)")
                        listener?.onDownloadFailed(packageName, context.getString(R.string.no_network))
                    }
                    // 安装失败
                    10 -> {
                        WelderexLogApi.error(logTag, "onDownloadFailed(DOWNLOAD_FAIL_INSTALL)")
                        listener?.onDownloadFailed(packageName, context.getString(R.string.ciku_down_erro))
                    }
                    // 存储空间不足
                    5 -> {
                        WelderexLogApi.error(logTag, "onDownloadFailed(DOWNLOAD_FAIL_STORE)")
                        listener?.onDownloadFailed(packageName, context.getString(R.string.download_fail_store))
                    }
                    // 未知异常
                    6 -> {
                        WelderexLogApi.error(logTag, "onDownloadFailed(DOWNLOAD_FAIL_UNCHECK)")
                        listener?.onDownloadFailed(packageName, context.getString(R.string.ciku_down_erro))
                    }
                }
            }
        }
    }

    companion object LogTagHolder {
        /**
         * The tag is computed once, on first read, as the class's simple name.
         */
        private val tagLazy = lazy { LexiconDownloadManager::class.java.simpleName }
        val logTag: String by tagLazy

        @JvmStatic
        fun installAdgz(dlurl: String) : Boolean {
            // The package name is the last path segment with ".adgz" and ".dgz" removed, e.g.
            // "lex/ru.adgz" gives "ru". The installed copy is deleted before decompressing, and
            // decompressLexicon's result is returned.
            val startIndex = dlurl.lastIndexOf("/")
            val perversion = dlurl.substring(startIndex + 1).replace(".adgz", "").replace(".dgz", "")
            WelderexLogApi.error(logTag, "installAdgzAfterDownloadFinish:$dlurl")
            WelderexAppLexiconApi.deleteInstalledLexicon(perversion)
            return WelderexAppLexiconApi.decompressLexicon(false, null, perversion, true)
        }

        /** Installs the package [name] from the download folder unless it is installed; whether it is installed. */
        @JvmStatic
        fun offLineInstall(name: String): Boolean = WelderexAppLexiconApi.loadLexiconForAdgz(name)

        @Deprecated("换成CDN直接下载")
        @JvmStatic
        fun isDownloading2(type: Int?, packageName: String?): Boolean {
            // Either a null or empty name or a null type returns false after logging a warning.
            if (packageName.isNullOrEmpty() || type == null) {
                WelderexLogApi.error(logTag, "【Warning】 isDownloading() packageName or type can not be null!!")
                return false
            }
            // The key joins name and type, e.g. "ru" with 3 gives "ru3"; a hit in the queue or in
            // downloadTasks counts as downloading.
            val executeKey = "${packageName}${type}"
            val isDownload = if (DownloadManager.get.isInDownloadQueue(executeKey)) {
                true
            } else {
                DownloadManager.downloadTasks.size > 0 && DownloadManager.downloadTasks[executeKey] != null
            }
            return isDownload
        }

    }

    /** The listener the download callbacks go to. */
    var downloadListener: DownloadListener?
        get() = listener
        set(value) {
            listener = value
        }

    /** The running download jobs, by the key they were started under. */
    val downloadJobs: Map<String, Job>
        get() = pendingJobs

    /** Runs [onAvailable] once the network allows a package download (asking first off Wi-Fi when [isPopUpDialog]). */
    fun downloadOfflinePackage(context: Context?, isPopUpDialog: Boolean, onAvailable: () -> Unit) {
        checkNetwork(context, isPopUpDialog, onAvailable)
    }

    /** Downloads the paper book's page data packs (".mark": page numbers, words, contents) of [list] not yet installed. */
    fun downloadMarkPacks(context: Context, list: List<*>, listener: DownloadListener) {
        // Entries that are not OffLinePackageInfo are skipped, as are names not ending in ".mark"
        // and packs PinyinTokenizer reports as downloaded.
        for (mark in list.filterIsInstance<OffLinePackageInfo>()) {
            if (mark.packagename?.endsWith(".mark") == true && !PinyinTokenizer.hasDownloaded(mark.packagename.toString())) {
                startDownload(context, mark.packagename.toString(), mark.durl.toString(), listener, context.getString(R.string.ciku_downing), mark.word)
            }
        }
    }

    /** Downloads [url] under its file name, reporting to [context] when it listens, else to the current listener. */
    fun startDownload(context: Context?, url: String) {
        if (context == null) return
        // A context that implements DownloadListener wins over the stored listener; with neither,
        // nothing is started.
        val target = context as? DownloadListener ?: listener ?: return
        // Only the part after the last '/' is taken, e.g. "a/b/c.mark" gives "c.mark"; a URL
        // without '/' is used whole.
        startDownload(context, url.substringAfterLast('/'), url, target, null, null)
    }
}
