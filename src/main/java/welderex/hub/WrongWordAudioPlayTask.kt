/*
 * Turns the shared audio player's end-of-clip callback into a suspension, so one coroutine can
 * step through a wrong word's clips in order. Each clip is started and awaited on the main thread.
 * The icon animation starts before the first clip and is stopped in a finally block, so it stops
 * after a normal end, a failure or a cancel.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.widgets.AudioImageView
import com.welderex.asr.api.WelderexAppSpeechApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Plays the sound of a wrong word (each of its audio clips in turn, [times] times) while its
 * speaker icon animates; [played] collects the clips played. [onStart] sets the icon's drawables
 * first. Cancelling the job stops the sound.
 */
class WrongWordAudioPlayTask(
    private val detailInfo: DictationDetailInfo,
    private val viewModel: DictationWrongWordsViewModel,
    private val played: ArrayList<String>,
    private val times: Int,
    private val audioView: AudioImageView?,
    private val onStart: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Empty and null entries of audioUrlList are dropped; if none remain, audio_url is the
        // only clip. For example, audioUrlList ["", null] with audio_url "a.mp3" gives ["a.mp3"].
        val clips = detailInfo.audioUrlList?.filterNotNull()?.filter { it.isNotEmpty() }
            ?.takeIf { it.isNotEmpty() }
            ?: listOfNotNull(detailInfo.audio_url?.takeIf { it.isNotEmpty() })
        if (clips.isEmpty()) return
        val player = WelderexAppSpeechApi.getSharedAppAudioPlayer()
        withContext(Dispatchers.Main) {
            onStart(true)
            audioView?.startPlayAnim()
        }
        try {
            // A times of zero or less still plays once. A times of 2 with 3 clips plays 6 clips.
            repeat(times.coerceAtLeast(1)) {
                for (clip in clips) {
                    withContext(Dispatchers.Main) {
                        // The coroutine waits until onPlayEnd fires; the isActive check ignores an
                        // end that arrives after a resume or a cancel.
                        suspendCancellableCoroutine { cont ->
                            player.onPlayEnd = { if (cont.isActive) cont.resume(Unit) }
                            cont.invokeOnCancellation { player.stop() }
                            player.play(1, clip)
                        }
                    }
                    // A clip is recorded only after it has played to its end, never when it was
                    // cut off by a cancel.
                    played.add(clip)
                }
            }
        } finally {
            // NonCancellable lets this cleanup suspend even after a cancel; clearing onPlayEnd
            // stops the shared player from calling a finished continuation.
            withContext(NonCancellable + Dispatchers.Main) {
                player.onPlayEnd = null
                audioView?.stopPlayAnim()
            }
        }
    }
}
