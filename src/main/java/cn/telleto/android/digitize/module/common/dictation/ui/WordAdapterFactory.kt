/*
 * Builds a new DictationCompositeWordAdapter on each call, which lets it serve as the activity's
 * lazy initializer.
 */
package cn.telleto.android.digitize.module.common.dictation.ui

import cn.telleto.android.digitize.module.common.dictation.adapter.DictationCompositeWordAdapter

object WordAdapterFactory : () -> DictationCompositeWordAdapter {
    override fun invoke(): DictationCompositeWordAdapter {
        return DictationCompositeWordAdapter()
    }
}
