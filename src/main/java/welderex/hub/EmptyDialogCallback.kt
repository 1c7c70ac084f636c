package welderex.hub

import android.content.DialogInterface

/** Button of a one-button notice that needs no action (the dialog closes by itself). */
class EmptyDialogCallback : (DialogInterface?, Int) -> Unit {
    override fun invoke(dialog: DialogInterface?, which: Int) {
    }
}
