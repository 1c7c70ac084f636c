package welderex.hub

import android.content.DialogInterface

/** Ticks of the clear-cache dialog: the dialog writes them into its choices array itself. */
class ClearCacheChoiceListener : DialogInterface.OnMultiChoiceClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int, isChecked: Boolean) {
    }
}
