/*
 * Shows the collection pager layout bound to CollectionPadViewModel and keeps its login state
 * current: each onResume logs a message and posts WelderexAppAccountApi.isLogin() to the view
 * model. refreshData only sets pageName, and setupTabs does nothing.
 */
package cn.telleto.android.digitize.module.pad

import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.CollectionPadViewModel
import welderex.hub.DataBindingConfig
import welderex.hub.PadMainHomeViewModel

class CollectionScbTabPadFragment : BaseBindingFragment() {
    private val sharedViewModel: PadMainHomeViewModel by lazy { getFragmentScopeViewModel(PadMainHomeViewModel::class.java) }
    private val viewModel: CollectionPadViewModel by lazy { getFragmentScopeViewModel(CollectionPadViewModel::class.java) }

    override fun createBindingConfig(): DataBindingConfig? {
        return DataBindingConfig(R.layout.fragment_scb_pad_pager, viewModel).apply {
            addBindingParam(13, BindingHandler())
        }
    }

    inner class BindingHandler {

    }

    override fun setupTabs() {
    }

    override fun refreshData() {
        // The name joins a fixed prefix with a localized string, so it differs with the device
        // language.
        pageName = "app_41_" + getString(R.string.study_my_collecton)
    }

    override fun onResume() {
        super.onResume()
        WelderexLogApi.error(getLogTag(), "onResume!!!")
        // Because this is posted on every resume rather than in refreshData, a login made on
        // another screen shows on return.
        viewModel.loginState.postValue(WelderexAppAccountApi.isLogin())
    }

}
