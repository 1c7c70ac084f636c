/*
 * Supplies the ViewModelStore for createViewModelLazy by passing the wrapped fragment and a label
 * string to FragmentStoreUtils.requireActivityViewModelStore on each call.
 */
package cn.telleto.android.digitize.module.camera.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import welderex.hub.FragmentStoreUtils

class ViewModelStoreSupplier(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        FragmentStoreUtils.requireActivityViewModelStore(fragment, "requireActivity().viewModelStore")
}
