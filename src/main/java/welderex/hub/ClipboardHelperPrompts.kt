package welderex.hub

import android.content.Context
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.wys_modern_russian.R

/** Shares the picture [resId] (the app's share card) through the share dialog. */
fun ClipboardHelper.Companion.showShareImage(activity: FragmentActivity?, @DrawableRes resId: Int) {
    activity ?: return
    showShareBitmap(activity, BitmapFactory.decodeResource(activity.resources, resId))
}

/**
 * Asks the user to confirm [message] (a product's "buy to continue" text …): OK runs [onConfirm],
 * Cancel only closes. [type] is the caller's number for the prompt.
 */
fun ClipboardHelper.Companion.showConfirmDialog(context: Context?, message: String, type: Int, onConfirm: () -> Unit) {
    context ?: return
    AlertDialog.Builder(context)
        .setTitle(R.string.title_prompt)
        .setMessage(message)
        .setPositiveButton(R.string.dialog_sure) { dialog, _ ->
            dialog.dismiss()
            onConfirm()
        }
        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        .show()
}

/**
 * A prompt with [title], [message] and up to two buttons; [onClick] gets the dialog and the
 * button pressed (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE).
 */
fun ClipboardHelper.Companion.showMaterialAlertDialog2(
    context: Context?,
    title: String?,
    message: String?,
    positiveButtonText: String?,
    negativeButtonText: String?,
    onClick: (android.content.DialogInterface?, Int) -> Unit
): AlertDialog? = showAlertDialog(
    context, title, message, positiveButtonText,
    { dialog, which -> onClick(dialog, which) },
    negativeButtonText,
    { dialog, which -> onClick(dialog, which) }
)
