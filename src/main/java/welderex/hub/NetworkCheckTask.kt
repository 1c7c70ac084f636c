package welderex.hub

import android.content.Context
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Asks before downloading on a mobile network: [onAvailable] runs only when the user confirms, which closes the prompt.
 * [message] replaces the default question when not empty.
 */
class NetworkCheckTask(
    private val context: Context,
    private val message: String,
    private val onAvailable: () -> Unit
) {
    fun run() {
        if (message.isNotEmpty()) return ClipboardHelper.showCommonDialogWithConfirm(context, message, 1, onAvailable)
        ClipboardHelper.showCommonDialogWithConfirm(
            context,
            R.string.title_prompt,
            R.string.download_no_wifi_prompt,
            R.string.dialog_sure
        ) { it?.dismiss(); onAvailable() }
    }
}
