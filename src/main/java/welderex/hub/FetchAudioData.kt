package welderex.hub

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.widgets.AudioImageView
import com.welderex.asr.api.WelderexAppSpeechApi

/**
 * Plays the audio file [path] (the web page's recording); [state] gets true when it starts and
 * false when it has ended or failed, and [audioView] animates meanwhile.
 */
fun BaseViewModel.fetchAudioData(context: Context?, path: String, state: MutableLiveData<Any?>, audioView: AudioImageView?) {
    if (context == null || !java.io.File(path).isFile) {
        state.postValue(false)
        return
    }
    val player = WelderexAppSpeechApi.getSharedAppAudioPlayer()
    android.os.Handler(android.os.Looper.getMainLooper()).post {
        audioView?.startPlayAnim()
        player.onPlayEnd = {
            player.onPlayEnd = null
            audioView?.stopPlayAnim()
            state.postValue(false)
        }
        state.postValue(true)
        player.play(1, path)
    }
}
