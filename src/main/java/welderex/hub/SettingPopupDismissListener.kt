package welderex.hub

import android.widget.PopupWindow

import cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/** The pad's display options popup closed: its button goes back to the hint colour. */
class SettingPopupDismissListener(private val fragment: CollectionWordsPadFragment) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        fragment.mDatabind.imScbSetting.setColorFilter(fragment.getColorCompat(R.color.font_color_hint))
    }
}
