/*
 * Stops whatever the shared app audio player is currently sounding.
 */
package welderex.hub

import com.welderex.asr.api.WelderexAppSpeechApi

/**
 * 停止共享 AppAudioPlayer 的发音。
 */
class AudioPlayerStopper {

    suspend fun stop() {
        WelderexAppSpeechApi.sharedAppAudioPlayer.stop()
    }
}
