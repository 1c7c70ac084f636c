/*
 * Dismisses the given dialog when invoked; a null dialog is ignored.
 */
package welderex.hub

import android.content.DialogInterface

internal object DialogDismisser : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
    }
}
