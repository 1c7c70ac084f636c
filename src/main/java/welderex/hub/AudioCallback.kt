package welderex.hub

/**
 * Playback events of one clip, in the order a player reports them; [onAudioPrepare] is
 * optional, the others are each listener's own.
 */
interface AudioCallback {
    fun onAudioPrepare() {}
    fun onAudioStart()
    fun onAudioPause()
    fun onAudioStop()
    fun onAudioEnd()
    fun onAudioError()
}
