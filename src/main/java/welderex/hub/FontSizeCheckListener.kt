/*
 * Stores the checked radio button's tag, parsed as an integer, into the font-size preference; tags
 * must be numeric strings or the parse throws.
 */
package welderex.hub

import android.widget.RadioButton
import android.widget.RadioGroup
import cn.telleto.android.digitize.widgets.dialog.DialogWordFontSizeSetting

class FontSizeCheckListener(val dialog: DialogWordFontSizeSetting, val fontSize: PrefValue) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        fontSize.setValue(DialogWordFontSizeSetting.delegatedProperties[0],
            (group.findViewById<RadioButton>(checkedId).tag as String).toInt())
    }
}
