/*
 * Holds ItemWordPageIndicatorBinding.inflate as a function value with the same three parameters.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.telleto.android.digitize.databinding.ItemWordPageIndicatorBinding

/**
 * Can be passed wherever an inflate lambda of this shape is expected.
 */
class WordPageIndicatorInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemWordPageIndicatorBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ItemWordPageIndicatorBinding {
        return ItemWordPageIndicatorBinding.inflate(inflater, root, attachToRoot)
    }
}
