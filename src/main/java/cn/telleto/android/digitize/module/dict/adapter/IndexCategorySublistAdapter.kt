/*
 * Renders a single-choice list. The row whose text equals selectedValue gets a green check icon
 * tinted with the theme color, and every other row gets an empty circle tinted with the hint
 * color.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppUiApi

/**
 * 单选字词分类选择框(默认)
 */
class IndexCategorySublistAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.layout_dialog_select_line_item) {
    /**
     * Assigning a new value redraws nothing by itself; rows reflect it only when they are bound
     * again.
     */
    var selectedValue: String? = null

    public override fun convert(helper: BaseViewHolder, item: String?) {
        // The comparison is by value, so a null item counts as checked when selectedValue is also
        // null.
        val isChecked = item == selectedValue

        helper.setText(R.id.tv_select_title, item)
            .setImageResource(
                R.id.iv_select_icon,
                (
                    if (isChecked) {
                        R.drawable.ic_check_circle_green
                    } else {
                        R.drawable.ic_unselect_circle
                    }
                    )
            )

        val view = helper.getView<ImageView>(R.id.iv_select_icon)
        WelderexAppUiApi.setTint(
            view,
            ContextCompat.getColor(
                mContext,
                if (isChecked) R.color.theme_color else R.color.font_color_hint
            )
        )
    }
}
