package welderex.hub

import android.content.DialogInterface
import android.view.View

/**
 * The cancel button of ClipboardHelper's common, closeable and two-message dialogs: tells [result] the negative button
 * (-2) was pressed; with no [result] it just closes [dialog].
 */
class DialogCancelClickListener(
    private val result: ((DialogInterface?, Int) -> Unit)?,
    private val dialog: DialogInterface,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        result?.invoke(dialog, DialogInterface.BUTTON_NEGATIVE) ?: dialog.dismiss()
    }
}
