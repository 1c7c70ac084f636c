/*
 * A suspend predicate that keeps every detail: it returns true without reading its argument.
 */
package cn.telleto.android.digitize.module.dictation.ui

import cn.telleto.android.digitize.pojo.DictationDetailInfo

/**
 * Accepts every incoming [DictationDetailInfo].
 */
internal class DetailInfoFilter {
    suspend operator fun invoke(detail: DictationDetailInfo): Boolean {
        return true
    }
}
