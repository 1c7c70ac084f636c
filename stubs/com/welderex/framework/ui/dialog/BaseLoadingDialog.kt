// Stand-in for the maker's SDK class com.welderex.framework.ui.dialog.BaseLoadingDialog (not served
// by any registry): a plain dialog showing a spinner and a message, as the base activity shows it
// while work runs.
package com.welderex.framework.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class BaseLoadingDialog(context: Context, message: String?, cancelable: Boolean) : Dialog(context) {

    val messageView = TextView(context).apply { text = message }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(messageView)
        })
        setCancelable(cancelable)
    }
}
