package welderex.hub

import android.content.DialogInterface
import android.view.View

/** The cancel button of ClipboardHelper's common dialog: closes [dialog]. [kind] is the caller's number for the action. */
class CancelClickListener(private val dialog: DialogInterface, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
