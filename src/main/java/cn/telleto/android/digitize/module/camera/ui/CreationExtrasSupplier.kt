/*
 * Supplies CreationExtras for createViewModelLazy: on each call it returns what
 * CreationExtrasUtils.requireActivityCreationExtras gives for the wrapped fragment and a label
 * string.
 */
package cn.telleto.android.digitize.module.camera.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import welderex.hub.CreationExtrasUtils

class CreationExtrasSupplier(private val fragment: Fragment) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras =
        CreationExtrasUtils.requireActivityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras")
}
