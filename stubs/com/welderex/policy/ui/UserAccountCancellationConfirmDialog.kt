// Stand-in for the maker's SDK dialog com.welderex.policy.ui.UserAccountCancellationConfirmDialog
// (not served by any registry): asks to confirm the account cancellation and runs
// [confirmListener] on yes.
package com.welderex.policy.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R

open class UserAccountCancellationConfirmDialog : DialogFragment() {

    var confirmListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.sdkmod_confirm_account_cancellation)
            .setPositiveButton(android.R.string.ok) { _, _ -> confirmListener?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
