/*
 * A click callback that ignores every view passed to it.
 */
package cn.telleto.android.digitize.module.common.dictation.ui

import android.view.View

object NoOpClickListener : (View) -> Unit {
    override fun invoke(v: View) {
    }
}
