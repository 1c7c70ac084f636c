/*
 * Handles a dialog click by passing the stored title and content to DialogHelper.onConfirm, then
 * dismisses the dialog if one was given.
 */
package welderex.hub

import android.content.DialogInterface

class ConfirmDialogClickListener(
    private val owner: DialogHelper,
    private val title: String,
    private val content: String
) :
    (DialogInterface?) -> Unit {

    override fun invoke(dialog: DialogInterface?) {
        DialogHelper.onConfirm(owner, title, content)
        dialog?.dismiss()
    }
}
