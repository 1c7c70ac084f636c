package welderex.hub

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Cancel of ClipboardHelper's input dialog: puts the keyboard away (the dialog closes itself). */
class InputDialogCancelListener(private val editText: EditText) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        hideInputDialogKeyboard(editText)
    }
}

/** Puts the soft keyboard of [editText]'s window away. */
internal fun hideInputDialogKeyboard(editText: EditText) {
    val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(editText.windowToken, 0)
}
