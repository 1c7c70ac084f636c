package welderex.hub

import android.content.DialogInterface

internal object DismissDialogAction : (DialogInterface?, Int) -> Unit {
    override fun invoke(p1: DialogInterface?, p2: Int) {
        // A null dialog is ignored. The button index is not consulted.
        p1?.dismiss()
    }
}
