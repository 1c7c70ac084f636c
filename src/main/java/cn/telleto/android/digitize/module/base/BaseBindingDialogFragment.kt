/*
 * Base for data-binding dialogs: onCreateView inflates the layout named by getBindingConfig and
 * sets its variables on the binding. It then returns the root, so layout-resource inflation is
 * switched off. Arguments are read in readArguments once the base class reports the content view
 * ready.
 */
package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.DataBindingConfig

abstract class BaseBindingDialogFragment : BaseDialogFragment() {
    private var viewModelProvider: ViewModelProvider? = null
    private var dialogViewModelProvider: ViewModelProvider? = null

    abstract fun getBindingConfig(): DataBindingConfig?

    final override fun getLayoutRes() = 0

    /**
     * The config must not be null; the non-null assertion throws otherwise. The view is inflated
     * unattached, and the fragment attaches the returned root.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBindingConfig = getBindingConfig()
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(inflater, dataBindingConfig!!.layout, container, false)
        binding.lifecycleOwner = this
        // Each pair of the config's variables is set on the binding as a variable id and its
        // value.
        dataBindingConfig.variables.apply {
            for (i in 0..size()) {
                for (j in 0 until size()) {
                    val key = keyAt(j)
                    val value = valueAt(j)
                    binding.setVariable(key, value)
                }
            }
        }
        return binding.root
    }

    /**
     * Fragment-scoped: the provider is made on the first call and then reused.
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        return viewModelProvider?.get(modelClass)
            ?: ViewModelProvider(this).also { viewModelProvider = it }.get(modelClass)
    }


    /** Activity-scoped provider, made by a subclass on first use and then reused. */
    var activityProvider: ViewModelProvider? = null

    /** Reads the dialog's arguments; runs once the view and its hooks are set up. */
    open fun readArguments() {}

    /**
     * readArguments runs after the base class's own content-view setup.
     */
    override fun onContentViewCreated() {
        super.onContentViewCreated()
        readArguments()
    }

    /** Shows [fragment] in the dialog's content frame (R.id.fl_content unless another is given). */
    fun showChildFragment(fragment: Fragment, containerId: Int = R.id.fl_content) {
        // commitAllowingStateLoss lets the replace go through even after state is saved. Such a
        // change can then be lost when the state is restored.
        childFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }
}
