package welderex.hub

import android.content.DialogInterface
import android.widget.EditText

/** OK of ClipboardHelper's input dialog: hands the typed text, trimmed, to [listener]. */
class InputDialogConfirmListener(private val editText: EditText, private val listener: (String) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener(editText.text.toString().trim())
    }
}
