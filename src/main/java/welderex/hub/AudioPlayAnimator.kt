/*
 * Each run shows the next of three frame images, chosen by the view's counter modulo three, and
 * reapplies its tint.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.widget.AppAudioPlayView

class AudioPlayAnimator(private val view: AppAudioPlayView) : Runnable{
    override fun run() {
        // Cycle through the three playback frames
        view.setImageResource(view.imageResIds[(view.frameIndex++) % 3])
        WelderexAppUiApi.setTint(view, view.tintColor)
    }
}
