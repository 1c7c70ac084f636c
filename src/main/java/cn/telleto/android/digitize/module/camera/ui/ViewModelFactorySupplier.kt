/*
 * Supplies the ViewModelProvider.Factory for createViewModelLazy by passing the wrapped fragment
 * and a label string to ViewModelFactoryUtils.requireActivityFactory on each call.
 */
package cn.telleto.android.digitize.module.camera.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import welderex.hub.ViewModelFactoryUtils

class ViewModelFactorySupplier(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        ViewModelFactoryUtils.requireActivityFactory(fragment, "requireActivity().defaultViewModelProviderFactory")
}
