// Stand-in for the maker's SDK dialog com.welderex.policy.ui.ContactCustomerServiceDialog (not
// served by any registry): a plain dialog saying customer service is not available here.
package com.welderex.policy.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R

open class ContactCustomerServiceDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.sdkmod_service_not_available)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        @JvmField
        val STABLE: Int = 0
    }
}
