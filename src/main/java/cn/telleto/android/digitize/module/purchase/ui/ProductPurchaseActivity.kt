/*
 * Purchase screen that sets the toolbar title and shows a feedback button that opens a service
 * chat. It hosts a ModuleUserVipInfoFragment in fragment_container and logs a page event in
 * setupData. It also logs an analytics event whenever that fragment reports a pay click.
 */
package cn.telleto.android.digitize.module.purchase.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R

import welderex.hub.AnalyticsTracker

@StabilityInferred(parameters = 0)
class ProductPurchaseActivity : BaseActivity() {

    /**
     * Created lazily once, so the fragment that is shown and the one given onPayClick are the same
     * instance.
     */
    private val vipFragment by lazy {
        ModuleUserVipInfoFragment.newInstance(true, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_product_purchase
    }

    override fun setupViews() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.purchase_title)
        //反馈入口
        findViewById<ImageView>(R.id.iv_toolbar_right2).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_toolbar_right2).setImageResource(R.drawable.ic_feedback)
        findViewById<ImageView>(R.id.iv_toolbar_right2).setOnClickListener {
            WelderexAppIntentHelper.openYWServiceChat(
                this,
                SettingsActivity.YW_APP_KEY
            )
        }
        showFragment(R.id.fragment_container, vipFragment)
        // Each pay click in the fragment logs one event under the more string with key app_11_.
        vipFragment.onPayClick = {
            AnalyticsTracker.instance.logEvent(getString(R.string.more), "app_11_")
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * 日志
     */
    override fun setupData() {
        AnalyticsTracker.instance.logPage("app_62")
    }
}
