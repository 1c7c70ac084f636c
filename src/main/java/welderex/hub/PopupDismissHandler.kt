/*
 * When the popup is dismissed, it either starts the authorization flow or, if none is needed,
 * checks that some indexed entry can be selected. It then switches selection mode or shows an
 * empty-option toast.
 */
package welderex.hub

import android.view.View
import android.widget.PopupWindow
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.lesson.module.fwl.LessonUnitSublistActivity

class PopupDismissHandler(
    private val popup: PopupWindow,
    private val activity: LessonUnitSublistActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        popup.dismiss()

        if (!activity.needsAuthorization()) {
            val kcIndices = activity.viewModel.kcIdIndexMap.keys
            // Keys are checked in the map's own iteration order, and the first key whose mapped
            // index the store calls selectable ends the search.
            val firstSelectable = kcIndices.firstOrNull {
                activity.viewModel.store.isSelectable(activity.viewModel.kcIdIndexMap[it])
            }
            if (firstSelectable == null) {
                WelderexAppUiApi.showToast(R.string.prompt_delete_option_empty)
            } else {
                activity.updateSelection(false, true)
            }
        } else {
            LessonConfigHolder.AuthChecker.authorizeWithCallback(true)
        }
    }
}
