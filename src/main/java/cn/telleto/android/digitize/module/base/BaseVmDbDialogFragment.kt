package cn.telleto.android.digitize.module.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welderex.framework.base.bindingOf
import com.welderex.framework.base.typeArgumentOf

/**
 * Dialog with a view model [VM] (of this dialog, created on first use) and the data binding [DB]
 * of the layout it inflates (getBindingLayoutId, or getLayoutRes). The binding is made before the
 * view hooks run; the size may also come from getDialogParams.
 */
abstract class BaseVmDbDialogFragment<VM : ViewModel, DB : ViewDataBinding> : BaseDialogFragment() {

    val mViewModel: VM by lazy { ViewModelProvider(this)[typeArgumentOf<VM>(this, ViewModel::class.java)] }

    /** A view model of the host activity, shared with its pages. */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T = ViewModelProvider(requireActivity())[modelClass]

    private var dataBinding: DB? = null

    val binding: DB
        @JvmName("bindingValue") get() = dataBinding!!

    fun getBinding(): DB = binding

    open fun getBindingLayoutId(): Int = 0

    override fun getLayoutRes(): Int = getBindingLayoutId()

    open fun getDialogParams(): Triple<Int?, Int?, Float?>? = null

    override fun getDialogSize(): Triple<Int?, Int?, Float?>? = getDialogParams() ?: super.getDialogSize()

    open fun onCreateViews() {}
    open fun onViewsReady() {}
    open fun initObserver() {}

    override fun onContentViewCreated() {
        dataBinding = bindingOf<DB>(this, requireView()).also { it.lifecycleOwner = viewLifecycleOwner }
        onCreateViews()
        initObserver()
        super.onContentViewCreated()
        onViewsReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dataBinding?.unbind()
        dataBinding = null
    }
}
