/*
 * Hides the pad fragment's input when invoked; nothing happens if that fragment currently has no
 * input fragment.
 */
package welderex.hub

import cn.telleto.android.digitize.module.pad.WordSearchPadFragment

internal class InputFragmentDismisser(private val padFragment: WordSearchPadFragment) : Function0<Unit> {
    override fun invoke() {
        padFragment.inputFragment?.hideInput()
    }
}
