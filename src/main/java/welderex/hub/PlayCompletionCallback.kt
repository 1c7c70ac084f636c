package welderex.hub

import cn.telleto.android.digitize.module.dictation.ui.DictationPlayFragment

/**
 * Called when the dictation play page finishes playing a word: arms the auto-repeat timer of the
 * current control mode (which does nothing in voice and manual modes). Nothing happens once the
 * page is no longer attached.
 */
class PlayCompletionCallback(private val fragment: DictationPlayFragment) : (Boolean) -> Unit {
    override fun invoke(finished: Boolean) {
        if (!fragment.isAdded) return
        fragment.scheduleVoiceRepeat()
    }
}
