package cn.telleto.android.digitize.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.ResultSupplier

/**
 * Shows a notice before an action (argument "extra_broadcast_message"; "extra_broadcast_type" is
 * the sender's kind of notice, 1 a confirmation before buying). [completedListener] carries the
 * action on only when the user confirms; cancelling or closing drops it.
 */
class DialogBroadcastShow : DialogFragment() {

    var completedListener: ResultSupplier<Unit>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString("extra_broadcast_message"))
            .setPositiveButton(R.string.title_confirm) { _, _ -> completedListener?.invoke() }
            .setNegativeButton(R.string.title_cancel, null)
            .create()
}
