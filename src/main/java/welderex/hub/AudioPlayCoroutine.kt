/*
 * Resets the view and, when audioUrl passes utilUrl, plays it through the view's player; otherwise
 * it shows a failure toast and releases the view.
 */
package welderex.hub

import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.widget.AppAudioPlayView

class AudioPlayCoroutine(private val audioPlayView: AppAudioPlayView, private val audioUrl: String) {
    fun play() {
        audioPlayView.reset()
        if (audioUrl.utilUrl()) {
            AppAudioPlayView.audioPlayer(audioPlayView).play(2, audioUrl)
        }else {
            WelderexAppUiApi.showToast(R.string.speech_module_play_audio_failed)
            audioPlayView.release()
        }
    }
}
