/*
 * Hosts HfshyyscDictationFragment in the container and reloads its "147" entries each time
 * observeAuthority fires. It colours the toolbar, back icon, title and status bar with fixed
 * colours. The title string also becomes the analytics page and the page name.
 */
package cn.telleto.android.digitize.module.training.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.training.vm.getEntityList
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.AnalyticsTracker
import welderex.hub.StatusBarHelper
import welderex.hub.tintImage

class HfshyyscMainActivity : BaseActivity() {

    /**
     * Lazy, so addFragment and the authority callback both use the same fragment instance.
     */
    private val dictationFragment by lazy { HfshyyscDictationFragment() }

    override fun setupFragment() {
        addFragment(R.id.fl_fragment_container, dictationFragment)

        // Uses the same "147" code as the fragment, so an authority change refreshes the list it
        // shows.
        observeAuthority { dictationFragment.vm.getEntityList("147") }
    }

    override fun getLayoutId() = R.layout.activity_hfshyysc_main

    override fun setupToolbar() {
        findViewById<Toolbar>(R.id.tool_bar)
            .setBackgroundColor(ContextCompat.getColor(this, R.color.color_toolbar_default))
        findViewById<ImageView>(R.id.iv_back)
            .tintImage(R.color.color_4cffffff)
        findViewById<TextView>(R.id.tv_toolbar_title).apply {
            setTextColor(
                ContextCompat.getColor(
                    this@HfshyyscMainActivity,
                    R.color.text_font_222222
                )
            )

            text = getText(R.string.hfshyysc_main_title)
        }
        StatusBarHelper.instance.setColor(
            this,
            ContextCompat.getColor(this@HfshyyscMainActivity, R.color.color_toolbar_default)
        )
        // The title is tracked with the prefix "app_010_", and pageName becomes "app_41_" followed
        // by the title.
        getText(R.string.hfshyysc_main_title).let {
            AnalyticsTracker.instance.trackPage(it, "app_010_")
            pageName = "app_41_$it"
        }
    }
}
