/*
 * Sets up the dictation screen. It styles the toolbar and status bar and sets the title from a
 * string resource. That title goes to analytics and into pageTitle. It places
 * FytxDictationFragment in the container and reloads the fragment's list whenever observeAuthority
 * calls back.
 */
package cn.telleto.android.digitize.module.training.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import cn.telleto.android.digitize.module.training.vm.getEntityList
import welderex.hub.AnalyticsTracker
import welderex.hub.DimenUtils
import welderex.hub.tintImage

/**
 * 听写主页（dtype=146），承载 [FytxDictationFragment]。
 */
class FytxDictationMainActivity : BaseActivity() {

    /**
     * Lazy, so replaceFragment and the authority callback both use the same fragment instance.
     */
    private val fragmentLazy by lazy { FytxDictationFragment() }

    override fun getLayoutId(): Int = R.layout.activity_fytx_main

    override fun initToolbar() {
        findViewById<Toolbar>(R.id.tool_bar)
            .setBackgroundColor(ContextCompat.getColor(this, R.color.color_toolbar_default))
        findViewById<ImageView>(R.id.iv_back).tintImage(R.color.color_4cffffff)
        findViewById<TextView>(R.id.tv_toolbar_title)
            .setTextColor(ContextCompat.getColor(this, R.color.text_font_222222))
        val toolbarTitle = getText(R.string.fytx_main_title)
        findViewById<TextView>(R.id.tv_toolbar_title).text = toolbarTitle
        DimenUtils.DimenConverter.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_toolbar_default))
        AnalyticsTracker.holder.get().track(toolbarTitle, "app_010_")
        pageTitle = "app_41_" + toolbarTitle
    }

    override fun initFragments() {
        replaceFragment(R.id.fl_fragment_container, fragmentLazy)
        // The authorized value is not read; every callback reloads the "146" list.
        observeAuthority { authorized ->
            fragmentLazy.vm.getEntityList("146")
        }
    }
}
