package cn.telleto.android.digitize.module.account.ui

import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.fragment.HomeTabMineFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The "mine" menu (share, rate, settings, feedback, about, V5/V6 switch), opened from the member
 * page's menu icon and from the V5 home page.
 */
class UserMineInfoActivity : BaseActivity() {

    private val mineFragment by lazy { HomeTabMineFragment() }

    override fun getLayoutId(): Int = R.layout.activity_user_mine_info

    override fun setupViews() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.title_mine)
        showFragment(R.id.fragment_container, mineFragment)
    }
}
