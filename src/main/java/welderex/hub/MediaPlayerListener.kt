package welderex.hub

/**
 * Callback interface for media player lifecycle events.
 */
interface MediaPlayerListener {
    /**
     * No member has a default body, so implementers must override all eight.
     */
    fun onCompletion()

    fun onLoadingBegin()

    fun onLoadingEnd()

    fun onLoadingProgress(progress: Int)

    fun onStart()

    fun onPrepared()

    fun onBufferingUpdate(percent: Int)

    fun onSeekComplete()
}
