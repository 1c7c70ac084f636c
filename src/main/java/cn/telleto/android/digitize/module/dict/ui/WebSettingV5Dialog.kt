package cn.telleto.android.digitize.module.dict.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.HubConstants
import welderex.hub.PreferenceSetting

/**
 * Reading settings of the lesson web pages: the font size, picked among the page's size levels
 * (HubConstants.tabSteps) and kept in setting "097", the one the pages read their size from.
 * [onFontSizeChanged] hears the new size.
 */
class WebSettingV5Dialog : DialogFragment() {

    var onFontSizeChanged: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var fontSize by PreferenceSetting("097", 10)
        val levels = HubConstants.tabSteps
        val labels = levels.map { it.toString() }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(labels, levels.indexOf(fontSize)) { dialog, which ->
                fontSize = levels[which]
                onFontSizeChanged?.invoke(levels[which])
                dialog.dismiss()
            }
            .setNegativeButton(R.string.title_confirm, null)
            .create()
    }
}
