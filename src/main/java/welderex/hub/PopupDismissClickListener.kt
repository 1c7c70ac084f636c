/*
 * Dismisses the popup first. Then it either calls LessonConfigHolder.authorizeWithCallback(true)
 * when the activity reports it needsRedirect, or opens the unit directly.
 */
package welderex.hub

import android.view.View
import android.widget.PopupWindow
import com.welderex.lib.lesson.module.fwl.LessonUnitSublistActivity

/**
 * 弹窗按钮点击事件
 */
class PopupDismissClickListener(
    private val popup: PopupWindow,
    private val activity: LessonUnitSublistActivity,
) : Function1<View, Unit> {
    override fun invoke(view: View): Unit {
        popup.dismiss()
        if (LessonUnitSublistActivity.needsRedirect(activity)) {
            LessonConfigHolder.authorizeWithCallback(true)
        } else {
            activity.openUnit(true, false)
        }
    }
}
