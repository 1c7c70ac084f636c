package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import welderex.hub.DataBindingConfig

/**
 * 用于dataBinding的base类
 */
abstract class BaseBindingActivity : BaseActivity() {
    abstract fun getBindingConfig(): DataBindingConfig?

    private var binding: ViewDataBinding? = null

    /**
     * Returning 0 makes BaseActivity skip its back-button setup. The layout comes from
     * getBindingConfig instead.
     */
    override fun getLayoutId(): Int = 0

    val bindingViewCache = mutableMapOf<Int, View>()

    override fun findCachedView(id: Int): View? = bindingViewCache[id] ?: findViewById<View?>(id)?.also {
        bindingViewCache[id] = it
    }


    fun getBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content is set only after the base setup. initView and initData run after the binding is
        // stored, so they can call getBinding().
        super.onCreate(savedInstanceState)
        val dataBindingConfig = getBindingConfig()
        val binding: ViewDataBinding? =
            DataBindingUtil.setContentView<ViewDataBinding>(
                this,
                dataBindingConfig?.layout ?: 0
            )
        binding?.lifecycleOwner = this@BaseBindingActivity
        binding?.setVariable(81, dataBindingConfig?.viewModel)//业务VM
        dataBindingConfig?.variables?.apply {
            for (i in 0 until size()) {
                val key = keyAt(i)
                val value = valueAt(i)
                binding?.setVariable(key, value)
            }
        }

        this.binding = binding
        initView()
        initData()
    }

    /** Goes up from this page, as the back button does. */
    @Suppress("DEPRECATION")
    open fun navigateUp() = onBackPressed()

    /** The page's binding under the names the pages use. */
    val dataBinding: ViewDataBinding? get() = binding
    val mBinding: ViewDataBinding? get() = binding

    /** This page as the host activity its helpers take. */
    val mHostActivity: BaseBindingActivity get() = this

    /** Shows the cancelable loading dialog without a message. */
    fun showLoading() = showLoadingDialog(null, true)
}
