package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity

/**
 * Posted on the review index pager once its pages are set: shows the page at the activity's
 * [UserReviewIndexActivity.currentPosition] ([kind] 1: without the scroll animation).
 */
class ScrollToPositionRunnable(private val activity: UserReviewIndexActivity, private val kind: Int) : Runnable {
    override fun run() {
        val position = activity.currentPosition
        if (position < 0) return
        activity.binding?.vpReviewIndex?.setCurrentItem(position, kind != 1)
    }
}
