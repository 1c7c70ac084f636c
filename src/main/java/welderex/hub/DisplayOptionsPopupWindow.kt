/*
 * Builds the whole popup in its constructor. It inflates the options layout into a wrap-content
 * popup that takes focus and closes on an outside touch. It then gives each of the three
 * checkboxes its starting state and one listener callback, so the caller only has to show it.
 */
package welderex.hub

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The pad's display options popup: three switches (definition, pinyin, variant forms), each
 * reported to [listener] when changed.
 */
class DisplayOptionsPopupWindow(
    context: Context, settingView: ImageView, parentType: Int,
    showDefinition: Boolean, showPinyin: Boolean, showVariant: Boolean,
    listener: WordDisplayOptions.Listener?
) : PopupWindow() {

    init {
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.pop_display_options_layout, null)
        setContentView(contentView)
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        // While it has focus, the popup takes touches and the back key, so back closes the popup
        // before the screen under it.
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.popwin_anim_style
        // Colour 0 is fully transparent, so only the inflated layout's own background is drawn.
        setBackgroundDrawable(ColorDrawable(0))
        update()
        // Checked states are set before the listeners, so opening reports nothing.
        contentView.findViewById<CheckBox>(R.id.cb_show_pinyin).apply {
            isChecked = showPinyin
            // With a null listener the switches still toggle, but no change is reported anywhere.
            setOnCheckedChangeListener { _, checked -> listener?.onPinyinToggled(checked) }
        }
        contentView.findViewById<CheckBox>(R.id.cb_show_definition).apply {
            isChecked = showDefinition
            setOnCheckedChangeListener { _, checked -> listener?.onDefinitionToggled(checked) }
        }
        contentView.findViewById<CheckBox>(R.id.cb_show_variant).apply {
            isChecked = showVariant
            setOnCheckedChangeListener { _, checked -> listener?.onVariantToggled(checked) }
        }
    }
}
