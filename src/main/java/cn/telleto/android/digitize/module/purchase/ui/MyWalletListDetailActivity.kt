/*
 * Wallet list detail screen driven by the extra_action string extra: setupData posts that action
 * to UserVipViewModel and sets the toolbar title, and the layout binds to the same view model.
 */
package cn.telleto.android.digitize.module.purchase.ui

import androidx.compose.runtime.internal.StabilityInferred

import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.wys_modern_russian.R

import welderex.hub.DataBindingConfig
import welderex.hub.UserVipViewModel

@StabilityInferred(parameters = 0)
class MyWalletListDetailActivity : BaseBindingActivity() {

    private val viewModel by lazy { getViewModel(UserVipViewModel::class.java) }
    override fun setupViews() {
    }

    override fun setupData() {
        val actionType = intent.getStringExtra("extra_action")
        viewModel.walletAction.postValue(actionType)
        viewModel.detailToolbarConfig.postValue(BaseToolbarConfig().apply {
            // Only the exact value coupon_list picks the coupon title; any other value, including
            // a missing extra (null), gets the pocket title.
            title.set(if (actionType == "coupon_list") getString(R.string.wallet_user_coupon)
            else getString(R.string.wallet_user_pocket))
        })
    }

    override fun getBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_mywallet_list_detail, viewModel)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
