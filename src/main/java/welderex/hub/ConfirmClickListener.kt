package welderex.hub

import android.content.DialogInterface
import android.view.View

/**
 * The confirm button of ClipboardHelper's common dialog: hands [dialog] to [result], which closes
 * it when it is done; with no [result] the button just closes it.
 */
class ConfirmClickListener(
    private val kind: Int,
    private val result: ((DialogInterface?) -> Unit)?,
    private val dialog: DialogInterface
) : View.OnClickListener {
    override fun onClick(v: View?) {
        result?.invoke(dialog) ?: dialog.dismiss()
    }
}
