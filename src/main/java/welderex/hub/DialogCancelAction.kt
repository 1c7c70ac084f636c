package welderex.hub

import android.content.DialogInterface

/** Cancel button of a confirm dialog: closes the dialog, changing nothing ([kind] 0 is the only one used). */
class DialogCancelAction(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
