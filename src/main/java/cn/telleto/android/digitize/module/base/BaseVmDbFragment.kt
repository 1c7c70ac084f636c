package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import com.welderex.framework.base.bindingOf
import com.welderex.framework.base.typeArgumentOf

/**
 * Fragment with a view model [VM] (of this fragment, created on first use) and the data binding
 * [DB] of its layout (bound when the view is created, owned by the view's lifecycle).
 */
abstract class BaseVmDbFragment<VM : ViewModel, DB : ViewDataBinding> : BaseFragment() {

    /**
     * The view model of this fragment's current store: a fragment the bottom bar removes and adds
     * again gets a new store (the old model is cleared), so each new view gets the new model.
     */
    val mViewModel: VM
        get() = model ?: ViewModelProvider(this)[typeArgumentOf<VM>(this, ViewModel::class.java)].also { model = it }

    private var model: VM? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // a fragment added again starts with a new store: the model of its earlier stay was cleared
        model = null
        super.onCreate(savedInstanceState)
    }

    val vm: VM
        get() = mViewModel

    fun getViewModel(): VM = mViewModel

    private var databind: DB? = null

    val mDatabind: DB
        get() = databind ?: throw IllegalStateException("binding is only available between onCreateView and onDestroyView")

    val binding: DB
        @JvmName("bindingValue") get() = mDatabind

    fun getBinding(): DB = mDatabind

    fun requireBinding(): DB = mDatabind

    /** A view model of the host activity, shared with its other fragments. */
    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T =
        ViewModelProvider(requireActivity())[modelClass]

    fun <T : ViewModel> activityViewModel(modelClass: Class<T>): T = getActivityViewModel(modelClass)

    override fun <T : ViewModel> obtainViewModel(modelClass: Class<T>): T = getActivityViewModel(modelClass)

    fun <T : ViewModel> getViewModelOf(modelClass: Class<T>): T = getActivityViewModel(modelClass)

    override fun findCachedView(id: Int): View? = findViewById(id)

    open fun getCachedView(id: Int): View? = findViewById(id)

    open fun onNavigateUp(): Boolean = false

    open fun navigateUpOnBack(): Boolean = false

    open fun handleBackPressed(): Boolean = false

    open fun bindItem() {}

    open fun onDataLoaded() {}

    open fun refreshData() {}

    open fun refreshTranslation() {}

    /** The first resume shows the page's content (see refreshTranslation). */
    override fun onLazyLoad() = refreshTranslation()

    open fun navigateToPlay() {}

    override fun initView() {
        super.initView()
        bindItem()
    }

    override fun initData() {
        super.initData()
        onDataLoaded()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            databind = bindingOf<DB>(this, view).also { it.lifecycleOwner = viewLifecycleOwner }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        databind?.unbind()
        databind = null
    }

    fun <T : ViewModel> getSharedViewModel(modelClass: Class<T>): T = getActivityViewModel(modelClass)
    val dataBinding: DB get() = mDatabind

    /** Adds [fragment] as a child in [containerId]. */
    fun addFragment(containerId: Int, fragment: com.welderex.framework.base.AppBaseFragment) = addChildFragment(containerId, fragment)

    val mBinding: DB get() = mDatabind

    /** Hides the soft keyboard from the focused view (or this fragment's view). */
    fun hideKeyboard() = com.welderex.framework.api.WelderexAppKeyboardApi.hideKeyboard(activity?.currentFocus ?: view)

    /** This fragment's view model (as [getViewModel]), under the name the unit pages use. */
    fun requireViewModel(): VM = mViewModel
    /** Leaves the page the way its up button does (see onNavigateUp). */
    fun navigateUp(): Boolean = onNavigateUp()

    /** A view model shared with the host activity and its other fragments (see getActivityViewModel). */
    fun <T : ViewModel> provideViewModel(modelClass: Class<T>): T = getActivityViewModel(modelClass)

    /** This page's own view model (see [vm]). */
    fun getPageViewModel(): VM = mViewModel

    /** The page's data binding under the name the source pages use. */
    fun getViewDataBinding(): DB = mDatabind
}
