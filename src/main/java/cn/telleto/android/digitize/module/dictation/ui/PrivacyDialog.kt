package cn.telleto.android.digitize.module.dictation.ui

import android.content.Context
import android.content.DialogInterface
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.ClipboardHelper

/**
 * Asks to confirm the text [textResId] in the common prompt dialog; [positiveAction] runs with the
 * dialog when confirmed, cancel only closes it.
 */
fun Context.showPrivacyDialog(positiveAction: ((DialogInterface?) -> Unit)?, textResId: Int) {
    ClipboardHelper.showCommonDialogWithConfirm(this, R.string.title_prompt, textResId, R.string.title_confirm, positiveAction)
}
