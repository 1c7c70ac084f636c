/*
 * Handles the answer to an audio focus request for the given AudioPlayer. When focus is granted it
 * applies the player's speed or starts its mediaPlayer, then calls onAudioStart. When focus is
 * refused it calls onAudioError and resets the mediaPlayer. Errors in either branch are logged,
 * not thrown.
 */
package welderex.hub

import android.media.PlaybackParams
import android.os.Build

import com.welderex.log.api.WelderexLogApi

/**
 * 处理音频焦点结果
 */
internal class AudioFocusCallback(private val player: AudioPlayer) : (Boolean) -> Unit {
    override fun invoke(audioFocusRequestResult: Boolean) {
        if (audioFocusRequestResult) {
            try {
                val speed = player.playbackSpeed
                // A speed such as 1.5 on API M or newer is set through PlaybackParams, and start()
                // runs only if that block fails. A speed of 0, a negative speed or exactly 1.0
                // uses plain start().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && speed > 0 && speed != 1.0f) {
                    if (runCatching {
                            val params: PlaybackParams = player.mediaPlayer.playbackParams
                            PlaybackParamsUtil.setSpeed(params, player.playbackSpeed)
                            player.mediaPlayer.playbackParams = params
                        }.isFailure) {
                        player.mediaPlayer.start()
                    }
                } else {
                    player.mediaPlayer.start()
                }

                player.audioEventListener?.onAudioStart()
            } catch (e: Exception) {
                player.mediaPlayer.reset()
                WelderexLogApi.exception("DaoAppAudioPlayer", e)
            }
        } else {
            WelderexLogApi.eLog("DaoAppAudioPlayer->playAudio()->onError() audioFocusRequestResult=$audioFocusRequestResult")
            try {
                player.audioEventListener?.onAudioError()
                player.mediaPlayer.reset()
            } catch (e: Exception) {
                WelderexLogApi.exception("DaoAppAudioPlayer", e)
            }
        }
    }
}
