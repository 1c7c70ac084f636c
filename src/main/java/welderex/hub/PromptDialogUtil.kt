package welderex.hub

import android.content.Context
import android.content.DialogInterface
import cn.telleto.android.digitize.wys_modern_russian.R

/** Prompts of the course screens, shown through DialogHelper2. */
object PromptDialogUtil {

    /** Tells the user there is no network. */
    fun promptInternet(context: Context?) = DialogHelper2.showNetworkError(context)

    /**
     * Asks the user to confirm [message] (e.g. a course's "buy to continue" text); the confirm
     * button runs [onConfirm], cancel only closes. [type] is the caller's number for the prompt.
     */
    fun checkAuth(context: Context?, message: String, type: Int, onConfirm: () -> Unit) =
        DialogHelper2.showAlertDialog(
            context, context?.getString(R.string.title_prompt), message, context?.getString(R.string.dialog_sure),
            DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) onConfirm()
            },
            context?.getString(R.string.cancel), null
        )

    /** Opens the purchase dialog for product type [ctype]; null when [context] cannot show it. */
    fun promptPurchase(context: Context?, ctype: Int) =
        ClipboardHelper.showPurchaseDefault(context as? androidx.fragment.app.FragmentActivity, ctype)
}
