/*
 * Wraps an AlertDialog.Builder in a chainable builder that exposes only a message, a positive
 * button with an optional callback, a negative button that only dismisses, and cancelability.
 */
package cn.telleto.android.digitize.module.robot.ui

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** The app's message dialog: a message with OK / cancel buttons. */
class WelderexDialog {

    class Builder(private val context: Context) {
        private val builder = AlertDialog.Builder(context)

        fun setMessage(message: CharSequence?): Builder {
            builder.setMessage(message)
            return this
        }

        fun setPositiveButton(textId: Int, onClick: ((DialogInterface?) -> Unit)?): Builder {
            // The callback receives the dialog; a null callback leaves the button with only its
            // usual dismissal.
            builder.setPositiveButton(textId) { dialog, _ -> onClick?.invoke(dialog) }
            return this
        }

        fun setNegativeButton(textId: Int): Builder {
            // Callers cannot attach an action to this button.
            builder.setNegativeButton(textId) { dialog, _ -> dialog.dismiss() }
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            builder.setCancelable(cancelable)
            return this
        }

        /**
         * Builds and shows the dialog in one step and returns the shown dialog.
         */
        fun show(): AlertDialog = builder.show()
    }
}
