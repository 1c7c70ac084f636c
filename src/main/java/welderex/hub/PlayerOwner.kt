package welderex.hub

import android.media.MediaPlayer

/** Holds the player of a page's audio; releasing frees the player. */
class PlayerOwner(var player: MediaPlayer? = null) {

    fun seekTo(position: Int) {
        player?.seekTo(position)
    }

    fun release() {
        player?.release()
        player = null
    }
}
