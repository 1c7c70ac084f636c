package welderex.hub

import android.app.Activity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/** Shows the zoom guide once (the flag "welderex28" NativeBookFragment.zoomShow reads). */
private fun showZoomGuide(fragment: NativeBookFragment, activity: Activity) {
    if (fragment.zoomShow || activity.isFinishing) return
    var zoomShow: Boolean by EventTracker("welderex28", false)
    zoomShow = true
    DownloadLogHelper(activity).apply {
        setImage(R.drawable.ic_finger)
        build()
        show()
    }
}

/** The opening guide of the paper book (first page), shown once ("welderex25"). */
class GuideDelayedAction(private val fragment: NativeBookFragment, private val activity: Activity) : Runnable {
    override fun run() {
        if (activity.isFinishing || !fragment.isAdded) return
        var guideShow: Boolean by EventTracker("welderex25", false)
        if (guideShow) return
        guideShow = true
        DownloadLogHelper(activity).apply {
            setImage(R.drawable.ic_click_index)
            build()
            onDismiss = Runnable { showZoomGuide(fragment, activity) }
            show()
        }
    }
}

/** After the directory guide closes: the zoom guide, if not yet shown. */
class DirectoryGuideAction(private val fragment: NativeBookFragment, private val activity: Activity) : Runnable {
    override fun run() = showZoomGuide(fragment, activity)
}

/** After the body guide closes: the zoom guide, if not yet shown. */
class BodyGuideAction(private val fragment: NativeBookFragment, private val activity: Activity) : Runnable {
    override fun run() = showZoomGuide(fragment, activity)
}
