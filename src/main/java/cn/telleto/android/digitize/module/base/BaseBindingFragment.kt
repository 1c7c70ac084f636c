package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import welderex.hub.DataBindingConfig

/**
 * Fragment whose view is a data-binding layout named by its binding config (the pages name that
 * hook in several ways; the first non-null of getBindingConfig / createBindingConfig /
 * createDataBindingConfig / getDataBindingConfig / createDataBinding is used). The binding gets
 * the page's view model and the config's variables, and the fragment as lifecycle owner; then
 * the BaseFragment hooks run as for a plain layout.
 */
abstract class BaseBindingFragment : BaseFragment() {

    open fun getBindingConfig(): DataBindingConfig? = createBindingConfig()
    open fun createBindingConfig(): DataBindingConfig? = createDataBindingConfig()
    open fun createDataBindingConfig(): DataBindingConfig? = getDataBindingConfig()
    open fun getDataBindingConfig(): DataBindingConfig? = createDataBinding()
    open fun createDataBinding(): DataBindingConfig? = getStatusLayout()
    open fun getStatusLayout(): DataBindingConfig? = null

    private var binding: ViewDataBinding? = null
    private var dataInitialized = false

    fun getBinding(): ViewDataBinding? = binding

    val viewDataBinding: ViewDataBinding? get() = binding

    val dataBinding: ViewDataBinding? get() = binding

    /** A view model of the host activity, shared with its other fragments. */
    fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T =
        ViewModelProvider(requireActivity())[modelClass]

    override fun <T : ViewModel> obtainViewModel(modelClass: Class<T>): T = getFragmentScopeViewModel(modelClass)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val config = getBindingConfig() ?: return super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, config.layout, container, false)
        binding.lifecycleOwner = this
        binding.setVariable(81, config.viewModel)
        for (i in 0 until config.variables.size()) {
            binding.setVariable(config.variables.keyAt(i), config.variables.valueAt(i))
        }
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base runs the hooks only for a layout it inflated itself.
        if (binding != null) {
            setupTabs()
            initView()
            if (!dataInitialized) {
                dataInitialized = true
                initData()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
    }

    /** A view model of this fragment, created on first use. */
    fun <T : ViewModel> provideViewModel(modelClass: Class<T>): T = getViewModel(modelClass)

    /** Hook for pages with tabs: runs when the view is created, before initView. */
    open fun setupTabs() {}

    /** Hook for pages that reload their content on request (a host calls it). */
    open fun refreshData() {}
    /** A view model of the host activity, shared with its other fragments. */
    fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T =
        ViewModelProvider(requireActivity())[modelClass]

    /** Hook that reads the page's arguments; runs with the view hooks, before initArguments. */
    open fun loadArguments() {}

    override fun applyArguments() = loadArguments()

    /** Back press offered to the page first; true when it handled it. */
    open fun handleBackPressed(): Boolean = false

    /** The page's statistics name. */
    var fileName: String? = null

    /** Hook for pages that follow the shared page events; a host may call it again. */
    open fun observeActivityEvents() {}

    /** Pages start following the shared page events once their data is first set up. */
    override fun initOnce() = observeActivityEvents()

    /** Hook for the page's view-model observers; runs with the view hooks (as observeViewModel). */
    open fun observeViewModels() {}

    override fun observeViewModel() = observeViewModels()
}
