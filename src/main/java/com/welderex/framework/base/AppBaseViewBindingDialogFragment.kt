package com.welderex.framework.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Dialog fragment whose content is its binding class [VB] (inflated through the class's static
 * inflate), sized by [windowConfig].
 */
abstract class AppBaseViewBindingDialogFragment<VB : ViewBinding> : AppBaseDialogFragment() {

    private var _binding: VB? = null

    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding is only available between onCreateView and onDestroyView")

    /** Width, height and dim amount of the dialog window. */
    open val windowConfig: Triple<Int?, Int?, Float?>? = null

    override fun getDialogSize(): Triple<Int?, Int?, Float?>? = windowConfig

    open fun updateCloseButtons() {}

    open fun loadAdImage() {}

    override fun onContentViewCreated() {
        super.onContentViewCreated()
        updateCloseButtons()
        loadAdImage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateBindingOf<VB>(this, inflater, container).also { _binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
