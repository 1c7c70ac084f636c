package cn.telleto.android.digitize.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.PreferenceSetting

/**
 * Sort order of a word book's entries (argument "type": 1 words, 5 sentences): by letter A-Z or
 * Z-A, newest or oldest collected first, or random. The choice goes to [settingListener], which
 * stores it and reloads the list.
 */
class DialogCollectionSortSetting : DialogFragment() {

    var settingListener: ((Int?) -> Unit)? = null

    private val wordSort: Int by PreferenceSetting("048_2", 10012)
    private val sentenceSort: Int by PreferenceSetting("050_2", 10012)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val type = arguments?.getInt("type", 1) ?: 1
        val current = if (type == 1) wordSort else sentenceSort
        val labels = SORT_LABELS.map { getString(it) }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.collection_sort_title)
            .setSingleChoiceItems(labels, SORT_MODES.indexOf(current)) { dialog, which ->
                settingListener?.invoke(SORT_MODES[which])
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        /** Sort modes the folder query knows, in the order they are offered. */
        val SORT_MODES = intArrayOf(10012, 10013, 10010, 10011, 10016)

        private val SORT_LABELS = intArrayOf(
            R.string.collection_sort_newest,
            R.string.collection_sort_oldest,
            R.string.collection_sort_a_z,
            R.string.collection_sort_z_a,
            R.string.title_random
        )
    }
}
