/*
 * Provides a base activity that inflates its layout through data binding. It flags useViewBinding
 * before super.onCreate, attaches the activity as lifecycle owner, and then calls initViews,
 * onAfterInitViews and onAfterInit in that fixed order.
 */
package cn.welderex.lib.welderex_lib_common_base.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseViewBindingActivity<VB : ViewDataBinding> : BaseCommonObserverActivity() {

    abstract override fun getLayoutId(): Int

    abstract override fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        useViewBinding = true
        super.onCreate(savedInstanceState)

        val binding: ViewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Makes LiveData used in layout expressions follow this activity's lifecycle.
        binding.lifecycleOwner = this
        initViews()
        onAfterInitViews()
        onAfterInit()
    }

    override fun getContentFlag(): Int {
        return -1
    }
}
