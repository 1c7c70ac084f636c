/*
 * Applies a sort choice from a radio group. The checked button's tag is read as the sort position,
 * reported to the optional listener, stored on the popup and followed by closing the popup.
 */
package welderex.hub

import android.widget.RadioButton
import android.widget.RadioGroup

import cn.telleto.android.digitize.module.pad.SortOrderListener

class DialogRadioListener(listener: SortOrderListener?, private val dialog: SortPopupWindow) : RadioGroup.OnCheckedChangeListener {

    private val listener: SortPopupWindow.SortChangeListener? = listener

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val radioButton = group.findViewById<RadioButton>(checkedId)
        // Every button's tag must be a numeric String, or the cast or toInt throws.
        val pos = (radioButton.tag as String).toInt()
        listener?.onSortChanged(pos)
        dialog.sortType = pos
        dialog.dismiss()
    }

}
