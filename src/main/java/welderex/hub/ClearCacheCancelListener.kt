package welderex.hub

import android.content.DialogInterface

/** Cancel of the clear-cache dialog: closes it, clearing nothing. */
class ClearCacheCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
