/*
 * Two-method callback contract for playback start and stop notifications.
 */
package welderex.hub

// 定义回调接口
interface PlaybackCallbacks {
    fun onStarted()
    fun onStopped()
}
