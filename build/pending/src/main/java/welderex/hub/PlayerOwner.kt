package welderex.hub

/** Holds the player of a page's audio; releasing frees the player. */
class PlayerOwner(var player: MediaPlayerApi? = null) {

    fun seekTo(position: Int) {
        player?.seekTo(position)
    }

    fun release() {
        player?.release()
        player = null
    }
}
