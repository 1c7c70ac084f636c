package cn.telleto.android.digitize.module.set.ui

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.PreferenceSetting

/**
 * Font size of the word pages (V6 type 8012), opened from the settings screen. The choice is kept
 * under preference "097" (default 10), which the word pages read. Each option's tag holds its size.
 */
class FontSizeActivity : BaseActivity() {

    private var fontSize by PreferenceSetting("097", 10)

    override fun getLayoutId(): Int = R.layout.activity_font_size

    override fun setupViews() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.setting_font_size)
        val group = findViewById<RadioGroup>(R.id.rg_font_size)
        for (i in 0 until group.childCount) {
            val button = group.getChildAt(i) as? RadioButton ?: continue
            if ((button.tag as? String)?.toIntOrNull() == fontSize) button.isChecked = true
        }
        group.setOnCheckedChangeListener { g, checkedId ->
            (g.findViewById<RadioButton>(checkedId)?.tag as? String)?.toIntOrNull()?.let { fontSize = it }
        }
    }
}
