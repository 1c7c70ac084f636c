package welderex.hub

import android.graphics.Bitmap

import com.aliyun.player.nativeclass.TrackInfo

/**
 * Player event callbacks; the bitmap in onSnapshot and all track arguments may be null.
 */
interface PlayerListener {
    // 底层引擎准备就绪的时候
    fun onPrepared()
    fun onError(errorCode: Int, errorType: String?)
    fun onSeekComplete()
    fun onLoadingBegin()
    /**
     * 缓冲进度改变
     */
    fun onLoadingProgress(percent: Int)
    fun onLoadingEnd()
    fun onCompletion()
    fun onRelease()
    fun onInfoReady(list: List<TrackInfo>?, selected: TrackInfo?)
    fun onStart()
    fun onTrackSelected(info: TrackInfo?)
    fun onSnapshot(bitmap: Bitmap?, width: Int, height: Int)
    /** Playback failed; the player's error message is only logged by the caller. */
    fun onPlayError()
}
