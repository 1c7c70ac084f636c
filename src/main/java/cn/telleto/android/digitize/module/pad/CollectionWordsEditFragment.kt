/*
 * Binds the activity_collection_edit layout to CollectionViewModel, passing an empty
 * BindingHandler as a binding parameter. setupTabs and refreshData are empty, so this fragment
 * adds no tab or refresh steps of its own beyond what the base class does.
 */
package cn.telleto.android.digitize.module.pad

import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.wys_modern_russian.R

import welderex.hub.DataBindingConfig
import welderex.hub.PadMainHomeViewModel

class CollectionWordsEditFragment : BaseBindingFragment() {

    /**
     * Resolved lazily, on its first access from createBindingConfig.
     */
    private val viewModel: CollectionViewModel by lazy { getFragmentScopeViewModel(CollectionViewModel::class.java) }
    private val sharedViewModel: PadMainHomeViewModel by lazy { getFragmentScopeViewModel(PadMainHomeViewModel::class.java) }


    inner class BindingHandler {

    }

    override fun createBindingConfig(): DataBindingConfig? {
        return DataBindingConfig(R.layout.activity_collection_edit, viewModel).apply {
            addBindingParam(13, BindingHandler())
        }
    }

    override fun setupTabs() {
    }

    override fun refreshData() {
    }




}
