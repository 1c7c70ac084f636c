/*
 * Dialog click handler that dismisses the dialog, ignoring the button index and a null dialog.
 */
package welderex.hub

import android.content.DialogInterface

internal object DismissDialogAction : (DialogInterface?, Int) -> Unit {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
