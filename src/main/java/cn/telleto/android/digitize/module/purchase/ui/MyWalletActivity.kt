/*
 * Wallet screen: setupViews posts a toolbar config titled with the coupon menu string to the
 * UserVipViewModel, and the binding config binds the wallet layout to that view model plus an
 * empty BindingHandler under binding variable 13.
 */
package cn.telleto.android.digitize.module.purchase.ui

import androidx.compose.runtime.internal.StabilityInferred

import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.wys_modern_russian.R

import welderex.hub.DataBindingConfig
import welderex.hub.UserVipViewModel

@StabilityInferred(parameters = 0)
class MyWalletActivity : BaseBindingActivity() {

    /**
     * Created lazily on first use by setupViews or getBindingConfig, so both use one instance.
     */
    private val viewModel by lazy { getViewModel(UserVipViewModel::class.java) }
    override fun setupViews() {
        viewModel.walletToolbarConfig.postValue(BaseToolbarConfig().apply {
            title.set(getString(R.string.menu_my_conpun))
        })
    }

    override fun setupData() {
    }

    override fun getBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_my_wallet, viewModel).also { config ->
            config.addBindingParam(13, this@MyWalletActivity.BindingHandler())
        }

    inner class BindingHandler

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
