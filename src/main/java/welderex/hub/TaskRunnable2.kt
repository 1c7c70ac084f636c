/*
 * Runs one deferred action selected by kind, casting receiver and payload to the types that case
 * expects; kinds above 3 hand a queue item to a queue processor.
 */
package welderex.hub

import android.location.Location
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainingActivity

class TaskRunnable2(val kind: Int, val receiver: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                LocationManagerCompat.a(receiver as Consumer<Location>, payload as Location)
            }

            1 -> {
                val bridge = receiver as WebJsBridge
                // The step is force-unwrapped only when a stroke listener is set, so a null step
                // throws in that case.
                val step = payload as String?
                bridge.strokePlayListener?.onSvgStepPlayStart(step!!)
            }

            2 -> {
                val fragment = receiver as WordPagePadFragment
                val enable = payload as Boolean
                val pager = fragment.binding?.viewPager
                // Paging by swipe is off while the flag is true and on while it is false.
                pager?.isUserInputEnabled = !enable
            }

            3 -> {
                val decorView = receiver as FrameLayout
                val activity = payload as ReadTrainingActivity
                // Adding the view first lets the FrameLayout give it FrameLayout.LayoutParams, so
                // the cast below holds.
                decorView.addView(activity.overlayView)
                // Stretch the added view over the whole parent
                val params = (activity.overlayView?.layoutParams as FrameLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                activity.overlayView?.layoutParams = params
            }

            else -> (receiver as QueueProcessor).process(payload as QueueItem)
        }
    }
}
