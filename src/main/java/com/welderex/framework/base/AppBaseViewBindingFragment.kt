package com.welderex.framework.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Fragment whose layout is bound to [VB]: the layout from getLayoutId()/getLayoutResId() is
 * inflated by [AppBaseFragment] and bound here before the view hooks run.
 */
abstract class AppBaseViewBindingFragment<VB : ViewBinding> : AppBaseFragment() {

    private var _binding: VB? = null

    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding is only available between onCreateView and onDestroyView")

    fun requireBinding(): VB = binding

    override fun getLayoutId(): Int = getLayoutResId()

    open fun getLayoutResId(): Int = 0

    override fun initView() {
        setupViews()
    }

    open fun setupViews() {}

    override fun initData() {
        observeLessons()
    }

    open fun observeLessons() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) _binding = bindingOf(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** The binding while the view exists, else null. */
    val viewBinding: VB? get() = _binding

    val mBinding: VB? get() = _binding

    @JvmName("logTagValue")
    fun getLogTag(): String = logTag

    fun showLoading(resId: Int, cancelable: Boolean) = showLoadingDialogById(resId, cancelable)
}
