/*
 * Lets the user choose how word definitions are shown, keeping the choice as an Int preference and
 * marking it with a check icon. setupViews routes the three option rows to onClick and shows the
 * saved choice. Each click stores the new value, redraws the checks and sets the activity result,
 * so the caller gets the value under "brief".
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.PreferenceSetting

class BriefInterpretationActivity : BaseActivity(), View.OnClickListener {

    // 释义显示方式：0 中英，1 中文（默认），2 英文
    private var briefInterpretation by PreferenceSetting<Int>("072", 1)
    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_brief_interpretation_layout
    }

    override fun setupViews() {
        findViewById<LinearLayout>(R.id.chinese_english).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.chinese).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.english).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.word_define_show)

        // This runs after the listeners are set, so the check icon matches the saved choice as
        // soon as the screen opens.
        refreshCheckIcons()
    }

    /**
     * Shows exactly one check icon for 0, 1 or 2. Any other stored value leaves all three icons as
     * the layout defines them.
     */
    private fun refreshCheckIcons() {
        when (briefInterpretation) {
            0 -> {
                findViewById<ImageView>(R.id.chinese_english_check).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.chinese_check).visibility = View.GONE
                findViewById<ImageView>(R.id.english_check).visibility = View.GONE
            }

            1 -> {
                findViewById<ImageView>(R.id.chinese_english_check).visibility = View.GONE
                findViewById<ImageView>(R.id.chinese_check).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.english_check).visibility = View.GONE
            }

            2 -> {
                findViewById<ImageView>(R.id.chinese_english_check).visibility = View.GONE
                findViewById<ImageView>(R.id.chinese_check).visibility = View.GONE
                findViewById<ImageView>(R.id.english_check).visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        // The intent is built on every click, so the result always carries the current stored
        // value.
        val intent = Intent()
        when (v?.id) {
            R.id.chinese_english -> {
                briefInterpretation = 0
                refreshCheckIcons()

            }

            R.id.chinese -> {
                briefInterpretation = 1
                refreshCheckIcons()
            }

            R.id.english -> {
                briefInterpretation = 2
                refreshCheckIcons()
            }
        }

        intent.putExtra("brief", briefInterpretation)
        // Result code 1122 is set again after each click, so the last click before finishing
        // decides what the caller receives. For example, tapping English and then Chinese returns
        // brief = 1.
        setResult(1122, intent)
    }

}
