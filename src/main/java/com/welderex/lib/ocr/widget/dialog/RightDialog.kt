/*
 * Shows a dialog that slides in from the right: onCreate sets a titleless base style, and
 * onViewCreated anchors the window at the end edge, full width and content height.
 */
package com.welderex.lib.ocr.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 *弹窗从右侧进入
 *
 */
open class RightDialog : BaseDialog() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog) //设置style
    }

    /**
     * Final, so subclasses keep this placement; the window settings are applied before the base
     * class handles the view.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.run {
            val layoutParams: WindowManager.LayoutParams = attributes
            val gravity: Int = Gravity.END
            layoutParams.gravity = gravity
            setWindowAnimations(R.style.AnimRight)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
