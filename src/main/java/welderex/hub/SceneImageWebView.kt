package welderex.hub

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import cn.telleto.android.digitize.widgets.WordPageWebView
import com.welderex.web.listener.OnWelderexWebLoadListener

/**
 * Web view of a scene picture: remembers whether the last touch was a confirmed single tap (not
 * a drag or zoom), so a word is opened only for a real tap.
 */
@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class SceneImageWebView(
    context: Context,
    jsInterface: Any?,
    listener: OnWelderexWebLoadListener?
) : WordPageWebView(context, jsInterface, listener) {

    var singleTap: Boolean = false
        private set

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            singleTap = true
            return false
        }
    })

    fun setSingleTapConfirmed(confirmed: Boolean) {
        singleTap = confirmed
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) singleTap = false
        detector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }
}
