/*
 * Timer task that sets the view's audio mode to 1, then redraws audio at the view's stored
 * coordinates.
 */
package welderex.hub

import com.welderex.ciku.component.WordPageSliceView
import java.util.TimerTask

class AudioRedrawTask(val view: WordPageSliceView) : TimerTask() {
    override fun run() {
        view.audioMode = 1
        view.drawAudio(view.audioX, view.audioY, view.audioMode)
    }
}
