/*
 * Inflation happens in onCreateView, the hooks run in onViewCreated, and the window is resized in
 * each onStart, after the sheet's own setup.
 */
package com.welderex.framework.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet base: inflates [getLayoutId], runs [initViews] then [bindContent], and sizes the
 * window from [getWindowSize] (width, height, dim amount).
 */
abstract class AppBaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    open fun getLayoutId(): Int = 0

    open fun initViews() {}

    open fun bindContent() {}

    open fun getWindowSize(): Triple<Int?, Int?, Float?>? = null

    fun getSheetContentView(): View = requireView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        // A layout id of 0 or less falls back to the base onCreateView, so a subclass can build
        // its view another way.
        return if (layoutId > 0) inflater.inflate(layoutId, container, false)
        else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindContent()
    }

    override fun onStart() {
        super.onStart()
        // A null size leaves the window as the bottom sheet sets it.
        val size = getWindowSize() ?: return
        dialog?.window?.let { window ->
            window.setLayout(size.first ?: ViewGroup.LayoutParams.MATCH_PARENT, size.second ?: ViewGroup.LayoutParams.WRAP_CONTENT)
            size.third?.let { window.setDimAmount(it) }
        }
    }
}
