package cn.telleto.android.digitize.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.PreferenceSetting

/**
 * What the rows of a word book show (argument "type": 1 words, 5 sentences): pronunciation
 * (10018), meaning (10019) and the word or sentence itself (10020). Each switch goes to
 * [settingListener] as (option, shown), which stores the set and redraws the list.
 */
class DialogCollectionShowSetting : DialogFragment() {

    var settingListener: ((Int?, Boolean?) -> Unit)? = null

    private val wordOptions: Set<Int> by PreferenceSetting("049_2", setOf(10017, 10018, 10019, 10020))
    private val sentenceOptions: Set<Int> by PreferenceSetting("085_2", setOf(10018, 10019, 10020))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val type = arguments?.getInt("type", 1) ?: 1
        val current = if (type == 1) wordOptions else sentenceOptions
        val labels = SHOW_LABELS.map { getString(it) }.toTypedArray()
        val checked = SHOW_OPTIONS.map { current.contains(it) }.toBooleanArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.collection_show_title)
            .setMultiChoiceItems(labels, checked) { _, which, isChecked ->
                settingListener?.invoke(SHOW_OPTIONS[which], isChecked)
            }
            .setPositiveButton(R.string.title_confirm, null)
            .create()
    }

    companion object {
        val SHOW_OPTIONS = intArrayOf(10018, 10019, 10020)

        private val SHOW_LABELS = intArrayOf(
            R.string.collection_show_pronounce,
            R.string.collection_show_define,
            R.string.collection_show_word
        )
    }
}
