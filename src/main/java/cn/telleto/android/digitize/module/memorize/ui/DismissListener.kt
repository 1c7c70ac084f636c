/*
 * Stateless button handler that dismisses the calling dialog whichever button was pressed, and
 * ignores a null dialog.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.content.DialogInterface

object DismissListener : Function2<DialogInterface?, Int, Unit> {
    override fun invoke(dialogInterface: DialogInterface?, which: Int) {
        dialogInterface?.dismiss()
    }
}
