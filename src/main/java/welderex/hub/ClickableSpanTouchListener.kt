/*
 * Fires a ClickableSpan when a press lands on it in a TextView whose text is a SpannedString, and
 * consumes that touch; all other events fall through.
 */
package welderex.hub

import android.text.Layout
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class ClickableSpanTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, e: MotionEvent): Boolean {
        val widget = v as TextView
        val event = e
        val buffer = widget.text
        if (buffer is SpannedString) {
            val action: Int = event.action
            if (action == MotionEvent.ACTION_DOWN) {
                var x: Float = event.x
                var y: Float = event.y
                // Touch coordinates are relative to the view, so removing the padding and adding
                // the scroll gives the layout coordinates used for the line and offset lookup.
                x = x - widget.getTotalPaddingLeft()
                y = y - widget.getTotalPaddingTop()
                x = x + widget.getScrollX()
                y = y + widget.getScrollY()
                val layout: Layout = widget.getLayout()
                var off: Int = layout.getOffsetForHorizontal(layout.getLineForVertical(y.toInt()), x)
                var end: Int = off
                // A zero-length range returns the spans that cover that offset, and only the first
                // one found is clicked.
                var link: Array<ClickableSpan> = buffer.getSpans(off, end, ClickableSpan::class.java)
                if (link.isNotEmpty()) {
                    link[0].onClick(widget)
                    return true
                }
            }
        }
        return false
    }
}
