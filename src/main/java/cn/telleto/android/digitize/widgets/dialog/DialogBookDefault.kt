package cn.telleto.android.digitize.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Asked by the search page (tellNative "dialog"): whether this dictionary should answer searches
 * by default. Confirming calls [callback]; cancelling just closes the dialog.
 */
class DialogBookDefault : DialogFragment() {

    /** The answer of this dialog. */
    interface Callback {
        fun onConfirm()
    }

    var callback: Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.book_default_message)
            .setPositiveButton(R.string.ok) { _, _ -> callback?.onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .create()
}
