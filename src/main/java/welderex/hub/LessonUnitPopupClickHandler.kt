/*
 * Handles a click in a popup on the lesson unit list. It dismisses the popup, then requests
 * authorization if needed; otherwise it deletes the selection, or shows a toast when nothing is
 * selected.
 */
package welderex.hub

import android.view.View
import android.widget.PopupWindow
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.lesson.module.fwl.LessonUnitListActivity

class LessonUnitPopupClickHandler(
    private val popupWindow: PopupWindow,
    private val activity: LessonUnitListActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        popupWindow.dismiss()
        if (!activity.needsAuthorization()) {
            // What matters is only whether some kcIdIndexMap key has its mapped index selected;
            // the key that is found is not used.
            activity.viewModel.kcIdIndexMap.keys.firstOrNull { activity.viewModel.deleteSelection.isSelected(activity.viewModel.kcIdIndexMap[it]) }?.let {
                activity.deleteSelected(false, true)
            } ?: let {
                WelderexAppUiApi.showToast(R.string.prompt_delete_option_empty)
            }
        } else {
            LessonConfigHolder.authorizeWithCallback(true)
        }
    }
}
