/*
 * Schedules a check of whether the view is playing, and if so, posts an animation step onto it.
 */
package welderex.hub

import com.welderex.widget.AppAudioPlayView
import java.util.TimerTask

class AudioPlayTimerTask(private val view: AppAudioPlayView) : TimerTask() {

    override fun run() {
        if (view.isPlaying) {
            view.post(AudioPlayAnimator(view))
        }
    }

}
