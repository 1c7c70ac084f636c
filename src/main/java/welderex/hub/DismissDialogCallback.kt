package welderex.hub

import android.content.DialogInterface

/** Button of a one-button notice: closes it. */
class DismissDialogCallback : (DialogInterface?, Int) -> Unit {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
