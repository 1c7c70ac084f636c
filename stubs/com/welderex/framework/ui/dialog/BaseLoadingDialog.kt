// Stand-in for the maker's SDK dialog com.welderex.framework.ui.dialog.BaseLoadingDialog (not
// served by any registry): a small dialog with a spinner and a message.
package com.welderex.framework.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class BaseLoadingDialog(context: Context, private val message: CharSequence?, cancelable: Boolean) : Dialog(context) {

    init {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
        }
        layout.addView(TextView(context).apply {
            setPadding(padding, 0, 0, 0)
            text = message
        })
        setContentView(layout)
    }
}
