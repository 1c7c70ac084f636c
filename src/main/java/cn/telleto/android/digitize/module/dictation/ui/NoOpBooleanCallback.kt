/*
 * A Boolean callback whose invocation does nothing at all.
 */
package cn.telleto.android.digitize.module.dictation.ui

object NoOpBooleanCallback : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
    }
}
