package welderex.hub

import android.content.DialogInterface
import android.widget.EditText

/** Closing ClipboardHelper's input dialog in any way puts the keyboard away. */
class InputDialogDismissListener(private val editText: EditText) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        hideInputDialogKeyboard(editText)
    }
}
