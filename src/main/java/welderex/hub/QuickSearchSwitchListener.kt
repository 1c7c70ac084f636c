package welderex.hub

import android.widget.CompoundButton
import cn.telleto.android.digitize.module.set.ui.OverAppStatusSetter
import cn.telleto.android.digitize.module.set.ui.SettingActivity

/** The quick-search switch of the settings screen: turns the window on or off and stores it. */
class QuickSearchSwitchListener(private val activity: SettingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        OverAppStatusSetter(activity, isChecked).invoke()
    }
}
