/*
 * Shows the book scan guide as a plain alert with a title, the step text and an OK button that
 * only closes it.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/** How to scan the paper book: the steps, closed with OK. */
class DialogBookScanGuide : DialogFragment() {
    /**
     * Built in onCreateDialog, so the dialog fragment rebuilds it when it is recreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.book_scan_guide_title)
            .setMessage(R.string.book_scan_guide_message)
            .setPositiveButton(R.string.ok, null)
            .create()
}
