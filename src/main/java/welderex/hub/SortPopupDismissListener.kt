package welderex.hub

import android.widget.PopupWindow

import cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/** The pad's sort popup closed: its button goes back to the hint colour. */
class SortPopupDismissListener(private val fragment: CollectionWordsPadFragment) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        fragment.mDatabind.imScbSort.setColorFilter(fragment.getColorCompat(R.color.font_color_hint))
    }
}
