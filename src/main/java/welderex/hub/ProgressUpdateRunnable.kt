package welderex.hub

import cn.telleto.android.digitize.module.nativebook.ui.NativeBookIndexFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/** Shows a download's [progress] on the paper book index (run on the main thread). */
class ProgressUpdateRunnable(
    private val fragment: NativeBookIndexFragment,
    private val url: String,
    private val progress: Int
) : Runnable {
    override fun run() {
        if (!fragment.isVisible) return
        fragment.updateDownloadProgress(progress, R.drawable.ic_no_stroke_setup_pause)
    }
}
