/*
 * Decides for each touch event whether the RecyclerView takes the gesture from its children, based
 * on the swipe mode and the horizontal distance from the last down event. The local flag is
 * inverted on return, so a true flag means the event passes through. A move counts only when it
 * goes beyond 5 pixels, and the down position is recorded only in modes other than 1 and 4.
 */
package welderex.hub

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Mode 1 lets all events through, mode 4 intercepts all of them, mode 3 intercepts moves to the
 * right and mode 2 intercepts moves to the left and reports them to [onSwipe].
 */
class SwipeDirectionInterceptor : RecyclerView.OnItemTouchListener {

    var downX: Float = 0f
    var swipeMode: Int = 1
    var onSwipe: (() -> Unit)? = null

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        var intercept = true
        when (swipeMode) {
            1 -> {
                intercept = true
            }
            4 -> {
                intercept = false
            }
            else -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                    }
                    MotionEvent.ACTION_MOVE -> {
                        try {
                            val dx = event.x - downX
                            // Example: a down at x=100 and a move to x=108 give dx=8, which is
                            // intercepted in mode 3 only. A move to x=103 stays within the 5-pixel
                            // threshold and passes.
                            if (dx > 0f && abs(dx) > 5f && swipeMode == 3) {
                                intercept = false
                            } else if (dx < 0f && abs(dx) > 5f && swipeMode == 2) {
                                // onSwipe fires on every qualifying move event, so one leftward
                                // drag can call it several times. Modes other than 1 to 4 match no
                                // branch and pass every event.
                                onSwipe?.invoke()
                                intercept = false
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        return !intercept
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {}
}
