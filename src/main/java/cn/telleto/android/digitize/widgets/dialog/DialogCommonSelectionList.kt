package cn.telleto.android.digitize.widgets.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A titled single-choice list (the books of a word index, for example): the entry equal to the
 * given selection is checked; picking an entry tells [callback] its position and closes the
 * dialog.
 */
class DialogCommonSelectionList : DialogFragment() {

    /** Told which entry was picked. */
    fun interface SelectionListener {
        fun onItemSelected(position: Int)
    }

    var callback: SelectionListener? = null

    /** The same listener under the name other screens set. */
    var selectListener: SelectionListener?
        get() = callback
        set(value) {
            callback = value
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        val title = args?.getString(EXTRA_TITLE).orEmpty()
        val selected = args?.getString(EXTRA_SELECTED)
        val items = args?.getStringArrayList(EXTRA_ITEMS) ?: arrayListOf()
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setSingleChoiceItems(items.toTypedArray(), items.indexOf(selected)) { dialog, which ->
                callback?.onItemSelected(which)
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0

        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_SELECTED = "extra_selected"
        private const val EXTRA_ITEMS = "extra_items"

        @JvmStatic
        fun newInstance(title: String, selected: String?, items: List<String>): DialogCommonSelectionList =
            DialogCommonSelectionList().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_TITLE, title)
                    putString(EXTRA_SELECTED, selected)
                    putStringArrayList(EXTRA_ITEMS, ArrayList(items))
                }
            }
    }
}
