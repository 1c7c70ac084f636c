/*
 * Callback contract for a MediaPlayer becoming prepared and for playback events.
 */
package welderex.hub

import android.media.MediaPlayer

interface MediaPlayerEventListener {
    fun onPrepared(mediaPlayer: MediaPlayer)

    fun onPlaybackEvent(playbackInfo: PlaybackInfo)
}
