/*
 * Works as a dialog click handler: it dismisses the dialog, collects the checked adapter items (or
 * an empty list), and starts their deletion on the IO dispatcher in the ViewModel scope. It then
 * leaves edit mode.
 */
package welderex.hub

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.welderex.lib.ocr.OcrHistoryActivity
import com.welderex.lib.ocr.items
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Deletes all checked OCR translation items
 * and dismisses the dialog.
 */
class OcrHistoryDeleteAction(
    val activity: OcrHistoryActivity,
) : (DialogInterface?) -> Unit {
    override fun invoke(di: DialogInterface?) {
        val dialog = di
        dialog?.dismiss()
        val vm = activity.getViewModel()
        val list = activity.getAdapter().items
            ?.filter { it.getChecked() }
            ?: emptyList()
        vm.viewModelScope.launch(Dispatchers.IO) {
            DeleteTranslationHistoryTask(vm, list).run()
        }
        // This posts right after the launch, so edit mode can end before the deletion has
        // finished.
        activity.getViewModel().editMode.postValue(false)
    }
}
