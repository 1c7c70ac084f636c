package welderex.hub

import android.content.DialogInterface
import android.view.View

/**
 * The confirm button of ClipboardHelper's common, closeable and two-message dialogs: tells [result] the positive button
 * (-1) was pressed; with no [result] it just closes [dialog].
 */
class DialogConfirmClickListener(
    private val kind: Int,
    private val result: ((DialogInterface?, Int) -> Unit)?,
    private val dialog: DialogInterface
) : View.OnClickListener {
    override fun onClick(v: View?) {
        result?.invoke(dialog, DialogInterface.BUTTON_POSITIVE) ?: dialog.dismiss()
    }
}
