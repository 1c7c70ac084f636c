package com.welderex.framework.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Dialog fragment base: inflates [getLayoutResId], runs the view hooks once the view exists and
 * sizes the window from [getDialogSize] (width, height, dim amount; null keeps the default).
 */
abstract class AppBaseDialogFragment : DialogFragment() {

    val logTag: String by lazy { javaClass.simpleName }

    fun logTag(): String = logTag

    open fun getLayoutResId(): Int = 0

    /** Layout inflated in onCreateView; 0 or less inflates nothing. */
    open fun contentLayoutId(): Int = getLayoutResId()

    open fun getDialogSize(): Triple<Int?, Int?, Float?>? = null

    open fun bindViews() {}

    open fun refreshQrCode() {}

    /** Runs after the view is created. */
    open fun onContentViewCreated() {
        bindViews()
    }

    fun getContentView(): View = requireView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = contentLayoutId()
        return if (layoutId > 0) inflater.inflate(layoutId, container, false)
        else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onContentViewCreated()
    }

    override fun onStart() {
        super.onStart()
        val size = getDialogSize() ?: return
        dialog?.window?.let { window ->
            window.setLayout(size.first ?: ViewGroup.LayoutParams.WRAP_CONTENT, size.second ?: ViewGroup.LayoutParams.WRAP_CONTENT)
            size.third?.let { window.setDimAmount(it) }
        }
    }
}
