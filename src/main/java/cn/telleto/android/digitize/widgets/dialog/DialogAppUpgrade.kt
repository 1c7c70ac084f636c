package cn.telleto.android.digitize.widgets.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * A new [version] is out: shows [content] and [content2]; upgrading opens [url] (the app's store
 * page when empty). A [mustUpgrade] dialog has no "later" button and closing it ends the
 * activity. [callback] gets true on upgrade, false on later.
 */
class DialogAppUpgrade : DialogFragment() {

    var mustUpgrade: Boolean = false
    var version: String? = null
    var content: String? = null
    var content2: String? = null
    var url: String? = null
    var callback: ((Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = listOfNotNull(content, content2).filter { it.isNotEmpty() }.joinToString("\n")
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.update_dialog_title) + (version?.let { " $it" } ?: ""))
            .setMessage(message)
            .setPositiveButton(R.string.upgrade_sure) { _, _ ->
                callback?.invoke(true)
                openStore()
                if (mustUpgrade) activity?.finish()
            }
        if (!mustUpgrade) builder.setNegativeButton(R.string.title_cancel) { _, _ -> callback?.invoke(false) }
        return builder.create()
    }

    private fun openStore() {
        val ctx = context ?: return
        val target = if (url.isNullOrEmpty()) "market://details?id=" + ctx.packageName else url
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            // no app on the device opens the link
        }
    }
}
