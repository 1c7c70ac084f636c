package welderex.hub

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.widget.TextView

/**
 * A count down shown in [textView]. Each run of [runnable] shows [currentCount] (with [animation])
 * and counts one down; the run after the last number hides the view and calls the listener's
 * navigateToPlay. The caller posts the runs on [handler], one a second.
 */
class CountDownHelper(val textView: TextView) {

    interface Listener {
        fun navigateToPlay()
    }

    var listener: Listener? = null
    var animation: Animation? = null
    var count = 3
    var currentCount = 0
    val handler = Handler(Looper.getMainLooper())

    val runnable = Runnable {
        if (currentCount > 0) {
            textView.text = currentCount.toString()
            textView.visibility = View.VISIBLE
            animation?.let {
                textView.clearAnimation()
                textView.startAnimation(it)
            }
            currentCount--
        } else {
            textView.clearAnimation()
            textView.visibility = View.GONE
            listener?.navigateToPlay()
        }
    }
}
