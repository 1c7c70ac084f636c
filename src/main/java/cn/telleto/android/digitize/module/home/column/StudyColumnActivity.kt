/*
 * Shows two pages of the same StudyColumnFragment class in a tabbed view pager. setupViews builds
 * one page with type "page_all" and one with "page_edit", keeps a reference to each, and passes
 * both to a TabPagerAdapter together with the tab titles. The view pager and the tab strip then
 * share that adapter. setupStatusBar hides the edit icon and tints the status bar with the theme
 * colour.
 */
package cn.telleto.android.digitize.module.home.column

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.DimenUtils
import welderex.hub.TabPagerAdapter
import kotlinx.android.synthetic.main.activity_study_column_layout.*

class StudyColumnActivity : BaseActivity() {
    private var pagerAdapter: TabPagerAdapter? = null
    // Can only be set from inside the class, and only setupViews sets it, so it is null until
    // setupViews has run.
    var allPageFragment: StudyColumnFragment? = null
        private set
    var editPageFragment: StudyColumnFragment? = null
        private set

    override fun getLayoutId() = R.layout.activity_study_column_layout

    override fun setupStatusBar() {
        iv_edit.visibility = View.GONE
        DimenUtils.setStatusBarTintLight(this, ContextCompat.getColor(this, R.color.theme_color))
        statusBarMode = 2
    }

    override fun setupViews() {
        WelderexAppUiApi.setTint(iv_back, ContextCompat.getColor(this, R.color.color_333333))
        // Titles are matched to pages by position, so the array order must follow the fragment
        // order: the first title labels the "page_all" page and the second labels the "page_edit"
        // page.
        val tabItems = resources.getStringArray(R.array.array_study_column_tabs)
        val fragments = ArrayList<StudyColumnFragment>().also { fragments ->
            allPageFragment = StudyColumnFragment().apply {
                arguments = Bundle().apply { putString("extra_type", "page_all") }
            }.also { fragments.add(it) }
            editPageFragment = StudyColumnFragment().apply {
                arguments = Bundle().apply { putString("extra_type", "page_edit") }
            }.also { fragments.add(it) }
        }
        pagerAdapter = TabPagerAdapter(supportFragmentManager, fragments, tabItems)
        view_pager.adapter = pagerAdapter
        // The tab strip is bound after the adapter is set, so it finds the pages already in place.
        tab_layout.setViewPager(view_pager)
    }
}
