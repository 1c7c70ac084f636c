package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.dictation.ui.DictationWorkListActivity

/**
 * The homework list's delete prompt was closed (confirmed or not): the delete button and the
 * select-all text are brought back in line with the checks that are left.
 */
class DictationDismissAction(private val activity: DictationWorkListActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.updateSelection(activity.vm.loadingState.value == true)
    }
}
