/*
 * Declares the playback operations a player exposes: setting a source and listener, preparing,
 * start, pause and stop control, seeking, volume, rate, position queries and release.
 */
package welderex.hub

interface MediaPlayerApi {
    fun isPrepared(): Boolean
    fun prepare()
    fun setLooping(isLooping: Boolean)
    fun setEventListener(eventListener: MediaPlayerEventListener)
    fun setDataSource(audioContext: PlayerAudioContext)
    fun start()
    fun pause()
    fun stop()
    fun reset()
    fun isPlaying(): Boolean
    fun setVolume(volume: Float)
    fun getCurrentPosition(): Int?
    fun getDuration(): Int?
    fun release()
    fun seekTo(position: Int)
    fun setRate(playSpeed: Float)
}
