/*
 * Hides the given WordSearchActivity's input panel through hideInputPanel2 each time it is
 * invoked.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity

internal class WordSearchRefreshAction(
    private val activity: WordSearchActivity
) : () -> Unit {
    override fun invoke() {
        activity.hideInputPanel2()
    }
}
