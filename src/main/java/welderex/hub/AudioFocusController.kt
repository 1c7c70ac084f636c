/*
 * Requests and releases audio focus for a player, picking the platform API by SDK level.
 * requestFocus keeps the AudioFocusRequest (O and above) or the legacy listener it used, so
 * abandonFocus can hand the same object back; neither method contacts the system when the audio
 * context has no focus type.
 */
package welderex.hub

import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

/**
 * 管理播放器的音频焦点
 */
internal class AudioFocusController(private val player: PlayerHolder) {

    /**
     * Stays null until a request is made on O and above; until then abandonFocus skips the system
     * call on that path.
     */
    private var focusRequest: AudioFocusRequest? = null
    private var focusListener: LegacyFocusChangeListener? = null

    // 放弃音频焦点
    fun abandonFocus() {
        if (player.audioContext.focusType != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) focusRequest?.let { player.owner.getAudioManager().abandonAudioFocusRequest(it) }
            else player.owner.getAudioManager().abandonAudioFocus(focusListener)
        }
    }

    /**
     * onGranted runs immediately when no focus type is set or when the request is granted at once;
     * otherwise it is only handed to the change listener.
     */
    fun requestFocus(onGranted: PlayAction) {
        val focusType: Int? = player.audioContext.focusType
        // 不需要焦点
        if (focusType == null) onGranted()
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                focusRequest = AudioFocusRequest.Builder(focusType)
                    .setAudioAttributes(player.audioContext.buildAttributes())
                    .setOnAudioFocusChangeListener(FocusChangeListener(this, onGranted))
                    .build()
                focusRequest?.let {
                    if (player.owner.getAudioManager().requestAudioFocus(it) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) onGranted()
                }
            } else {
                focusListener = LegacyFocusChangeListener(this, onGranted)
                if (player.owner.getAudioManager().requestAudioFocus(
                        focusListener,
                        AudioManager.STREAM_MUSIC,
                        focusType
                    ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                ) onGranted()
            }
        }
    }
}
