/*
 * The click handler for a popup item closes the popup. It then either starts authorization or
 * reloads the unit list as a study entry.
 */
package welderex.hub

import android.view.View
import android.widget.PopupWindow
import com.welderex.lib.lesson.module.fwl.LessonUnitListActivity

class UnitListPopupDismiss(
    private val popupWindow: PopupWindow,
    private val activity: LessonUnitListActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        popupWindow.dismiss()
        // When authorization is needed the list is not loaded here; the authorization callback
        // path takes over.
        if (activity.needsAuthorization()) {
            LessonConfigHolder.authorizeWithCallback(true)
        } else {
            activity.loadUnitList(fromStudy = true, forFwlLesson = false)
        }
    }
}
