package welderex.hub

import cn.telleto.android.digitize.module.home.ui.MainActivity

/** Hands one download progress report (URL, percent) to the home screen on the UI thread. */
class DownloadProgressRunnable(
    private val activity: MainActivity,
    private val url: String,
    private val progress: Int,
) : Runnable {
    override fun run() {
        activity.onDownloadProgress(progress, url)
    }
}
