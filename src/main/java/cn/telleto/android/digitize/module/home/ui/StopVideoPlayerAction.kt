/*
 * A no-argument callback that stops the activity's video fragment playback, if present.
 */
package cn.telleto.android.digitize.module.home.ui

class StopVideoPlayerAction(
    private val activity: VideoPlayerActivity1
) : Function0<Unit> {

    override fun invoke() {
        activity.videoPlayerFragment?.stopPlayback()
    }
}
