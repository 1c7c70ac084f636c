/*
 * A callback that stops the activity's video fragment and skips the call when that fragment is
 * null.
 */
package cn.telleto.android.digitize.module.home.ui

class VideoPlayerStopAction(
    private val activity: VideoPlayerActivity,
) : () -> Unit {
    override fun invoke() {
        activity.videoPlayerFragment?.stopPlayback()
    }
}
