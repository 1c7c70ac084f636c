/*
 * Continuation for FuluContentPageWebFragment.loadPage: each resume stores the result, marks
 * label, and calls loadPage again with this same object so it can pick up its saved state.
 */
package welderex.hub

import cn.telleto.android.digitize.module.fulu.ui.FuluContentPageWebFragment
import kotlin.coroutines.Continuation

class ContentPageWebContinuation(
    val fragment: FuluContentPageWebFragment,
    completion: Continuation<in ContentPageWebContinuation>?
) : ResumableContinuation(completion) {
    var webFragment: FuluContentPageWebFragment? = null
    var tag: String? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // OR-ing Int.MIN_VALUE sets only the sign bit, so the low bits of label stay unchanged.
        label = label or Int.MIN_VALUE
        return FuluContentPageWebFragment.loadPage(fragment, null, this)
    }
}
