/*
 * Mirrors audio playback events onto an optional AudioImageView animation: only a start event
 * starts it, while end, error, pause and stop all stop it.
 */
package welderex.hub

import cn.telleto.android.digitize.widgets.AudioImageView

class AudioViewPlaybackListener(
    private val view: AudioImageView?,
    private val callback: ((String) -> Unit)?,
    private val tag: String,
) : AudioCallback {
    override fun onAudioEnd() {
        view?.stop()
        // Only a finished playback reports the tag to the callback; error, pause and stop do not.
        callback?.invoke(tag)
    }

    override fun onAudioError() {
        view?.stop()
    }

    override fun onAudioPause() {
        view?.stop()
    }

    override fun onAudioStart() {
        view?.start()
    }

    override fun onAudioStop() {
        view?.stop()
    }
}
