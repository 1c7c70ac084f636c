package welderex.hub

import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build

import androidx.annotation.RequiresApi

import java.util.Objects

/**
 *
 * @param isSpeakerphoneOn Whether the speakerphone is on
 * @param stayAwake Define if the player will keep the device awake while playing
 * @param contentType Defines the type of content being played
 * @param usageType Defines the way the player should play the sound
 * @param audioFocus Defines the audio focus strategy
 * @param audioMode Defines the audio mode
 */

data class AudioContextAndroid @SuppressLint("InlinedApi") constructor (
    val isSpeakerphoneOn: Boolean = true,
    val stayAwake: Boolean = false,
    val contentType: Int = AudioAttributes.CONTENT_TYPE_MUSIC,
    val usageType: Int = AudioAttributes.USAGE_MEDIA,
    val audioFocus: Int? = null,
    val audioMode: Int = AudioManager.MODE_NORMAL,
) {

    /**
     * Only usage and content type go into the attributes; speakerphone, stayAwake, audioFocus and
     * audioMode are left for other audio calls.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun toAudioAttributes(): AudioAttributes =
        AudioAttributes.Builder()
            .setUsage(usageType)
            .setContentType(contentType)
            .build()

    /**
     * Hashes the same six fields the data class compares, so equal instances always hash equal.
     */
    override fun hashCode(): Int =
        Objects.hash(isSpeakerphoneOn, stayAwake, contentType, usageType, audioFocus, audioMode)
}
