package welderex.hub

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The app's prompts. Each common dialog has a positive and (when it has a text) a negative
 * button; either button hands the dialog and the button's value (DialogInterface.BUTTON_POSITIVE
 * -1, BUTTON_NEGATIVE -2) to the callback. Nothing is shown without a live activity context.
 * The first commit's ClipboardHelper is the full form of this helper (with the dialogs of its
 * own classes); it is not in the build yet because most of those dialog classes are missing.
 */
class DialogHelper2 {
    companion object {

        fun showCommonDialog(
            context: Context?,
            title: String?,
            message: String?,
            positiveText: String?,
            callback: ((DialogInterface?, Int) -> Unit)?
        ): AlertDialog? = show(context, title, message, positiveText, context?.getString(R.string.title_cancel), callback)

        fun showCommonDialogWithResIds(
            context: Context?,
            @StringRes titleRes: Int?,
            @StringRes messageRes: Int,
            @StringRes positiveRes: Int,
            @StringRes negativeRes: Int?,
            callback: ((DialogInterface?, Int) -> Unit)?
        ): AlertDialog? {
            val ctx = context ?: return null
            return show(
                ctx, titleRes?.let { ctx.getString(it) }, ctx.getString(messageRes), ctx.getString(positiveRes),
                ctx.getString(negativeRes ?: R.string.title_cancel), callback
            )
        }

        /** A prompt from resource ids with the default cancel button. */
        fun showCommonDialogWithConfirm(
            context: Context?,
            @StringRes titleRes: Int?,
            @StringRes messageRes: Int,
            @StringRes positiveRes: Int,
            callback: ((DialogInterface?, Int) -> Unit)?
        ): AlertDialog? = showCommonDialogWithResIds(context, titleRes, messageRes, positiveRes, null, callback)

        fun showConfirmDialog(
            context: Context?,
            title: String?,
            message: String?,
            positiveText: String?,
            negativeText: String? = context?.getString(R.string.title_cancel),
            callback: ((DialogInterface?, Int) -> Unit)?
        ): AlertDialog? = show(context, title, message, positiveText, negativeText, callback)

        /** A message with OK and cancel; [onConfirm] runs on OK. A [titleRes] of 0 shows no title. */
        fun showConfirmDialog(context: Context?, message: String?, @StringRes titleRes: Int, onConfirm: () -> Unit): AlertDialog? =
            show(
                context, if (titleRes != 0) context?.getString(titleRes) else null, message,
                context?.getString(R.string.dialog_sure), context?.getString(R.string.title_cancel)
            ) { _, which -> if (which == DialogInterface.BUTTON_POSITIVE) onConfirm() }

        /** The pay channels [types] ("alipay", "wxpay", "qrpay", ...) to pick from, [current] ticked; [onSelect] gets the pick. */
        fun showPayTypeDialog(context: Context?, types: List<String>?, onSelect: (String) -> Unit, current: String?): AlertDialog? {
            val ctx = context ?: return null
            if (types.isNullOrEmpty() || (ctx as? Activity)?.isFinishing == true) return null
            val labels = types.map {
                when (it) {
                    "alipay", "alipay_agreement", "vivoalipay" -> ctx.getString(R.string.alipay)
                    "wxpay", "wxpay_agreement", "vivowxpay", "nowwxpay" -> ctx.getString(R.string.wx_pay)
                    "huaweipay" -> ctx.getString(R.string.huawei_pay)
                    "qrpay" -> ctx.getString(R.string.qr_pay)
                    else -> it
                }
            }.toTypedArray()
            return AlertDialog.Builder(ctx)
                .setSingleChoiceItems(labels, types.indexOf(current)) { dialog, which ->
                    dialog.dismiss()
                    onSelect(types[which])
                }
                .show()
        }

        /** A prompt from resource ids whose positive button runs [onConfirm]; cancel only closes. */
        fun showConfirmDialog(
            context: Context?,
            @StringRes titleRes: Int?,
            @StringRes messageRes: Int,
            @StringRes positiveRes: Int,
            onConfirm: (() -> Unit)?
        ): AlertDialog? = showCommonDialogWithResIds(context, titleRes, messageRes, positiveRes, null) { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) onConfirm?.invoke()
        }

        fun showMaterialAlertDialog2(
            context: Context?,
            title: String?,
            message: String?,
            positiveButtonText: String?,
            negativeButtonText: String?,
            callback: ((DialogInterface?, Int) -> Unit)?
        ): AlertDialog? = show(context, title, message, positiveButtonText, negativeButtonText, callback)

        /** Tells the user there is no network; the button only closes it. */
        fun showNetworkError(context: Context?): AlertDialog? {
            val ctx = context ?: return null
            return show(ctx, ctx.getString(R.string.title_prompt), ctx.getString(R.string.no_network), ctx.getString(R.string.dialog_sure), null, null)
        }

        /**
         * Asks for a name: [onInput] gets the trimmed text; an empty text shows [emptyHintRes]
         * and keeps the dialog open.
         */
        fun showInputDialog(
            context: Context?,
            @StringRes titleRes: Int,
            @StringRes emptyHintRes: Int,
            onInput: (String) -> Unit
        ): AlertDialog? {
            val ctx = context ?: return null
            if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) return null
            val input = EditText(ctx).apply { isSingleLine = true }
            val dialog = AlertDialog.Builder(ctx)
                .setTitle(titleRes)
                .setView(input)
                .setPositiveButton(R.string.title_confirm, null)
                .setNegativeButton(R.string.title_cancel, null)
                .create()
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    val text = input.text.toString().trim()
                    if (text.isEmpty()) {
                        Toast.makeText(ctx, emptyHintRes, Toast.LENGTH_SHORT).show()
                    } else {
                        dialog.dismiss()
                        onInput(text)
                    }
                }
            }
            dialog.show()
            return dialog
        }

        /**
         * The upgrade dialog: [positive] opens the app's store page, [negative] closes the
         * activity. A [force]d upgrade cannot be dismissed otherwise.
         */
        fun showAppUpgrade(
            activity: Activity,
            force: Boolean,
            title: String?,
            content: String?,
            positive: String?,
            negative: String?
        ): AlertDialog? {
            if (activity.isFinishing) return null
            return AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(!force)
                .setPositiveButton(positive) { _, _ ->
                    try {
                        activity.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
                        )
                    } catch (e: Exception) {
                        // no store app on the device
                    }
                }
                .setNegativeButton(negative) { _, _ -> activity.finish() }
                .show()
        }

        private fun show(
            context: Context?,
            title: String?,
            message: String?,
            positiveText: String?,
            negativeText: String?,
            callback: ((DialogInterface?, Int) -> Unit)?
        ): AlertDialog? {
            val ctx = context ?: return null
            if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) return null
            val listener = DialogInterface.OnClickListener { dialog, which -> callback?.invoke(dialog, which) }
            val builder = AlertDialog.Builder(ctx).setMessage(message)
            if (!title.isNullOrEmpty()) builder.setTitle(title)
            builder.setPositiveButton(positiveText, listener)
            if (!negativeText.isNullOrEmpty()) builder.setNegativeButton(negativeText, listener)
            return builder.show()
        }
    }
}
