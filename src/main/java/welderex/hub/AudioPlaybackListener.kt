/*
 * Tracks one word's audio playback. Each callback sets the shared playState flag and starts or
 * stops the view's playing animation. onAudioStart also launches a coroutine that posts the player
 * position into progressLiveData while the flag stays true. End and error also run onFinished;
 * pause and stop do not.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.widgets.AudioImageView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AudioPlaybackListener(
    private val playState: Ref.BooleanRef,
    private val onFinished: (() -> Unit)?,
    private val scope: CoroutineScope?,
    private val progressLiveData: MutableLiveData<Int>,
    private val owner: WordAudioViewModel,
    private val audioView: AudioImageView?
) : AudioCallback {

    override fun onAudioStart() {
        playState.element = true
        audioView?.startPlayingAnim()

        // Polls the playback position every 100 ms while audio is playing
        scope?.launch {
            playState.run {
                if (this@run.element) {
                    delay(100L)
                    // The flag is read after each post, so the loop posts one last position on the
                    // first 100 ms tick after another callback clears it. With a null scope
                    // nothing is polled.
                    while (true) {
                        val p = owner.audioPlayer.getCurrentPosition()
                        progressLiveData.postValue(p)
                        if (this@run.element) delay(100L) else break
                    }
                }
            }
        }
    }

    override fun onAudioEnd() {
        playState.element = false
        audioView?.stopPlayingAnim()
        onFinished?.invoke()
    }

    override fun onAudioPause() {
        playState.element = false
        audioView?.stopPlayingAnim()
    }

    override fun onAudioStop() {
        playState.element = false
        audioView?.stopPlayingAnim()
    }

    override fun onAudioError() {
        playState.element = false
        audioView?.stopPlayingAnim()
        onFinished?.invoke()
    }
}
