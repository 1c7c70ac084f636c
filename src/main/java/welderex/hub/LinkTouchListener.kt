/*
 * Makes ClickableSpans in a TextView respond to touch. On a finger-down it maps the touch point to
 * a character offset and fires the first span found there, consuming the event. Anything else
 * returns false so the view keeps its default handling.
 */
package welderex.hub

import android.text.Layout
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

internal class LinkTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // The listener must only be attached to a TextView, since this cast throws otherwise.
        val widget = v as TextView
        val text: CharSequence = widget.text
        val action: Int = event.action
        if (text is SpannedString) {
            if (action == MotionEvent.ACTION_DOWN) {
                var x: Float = event.x
                var y: Float = event.y
                // Moves from view coordinates into layout coordinates by removing padding and
                // adding the scroll offset.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop
                x += widget.scrollX
                y += widget.scrollY
                val layout: Layout = widget.layout
                val line = layout.getLineForVertical(y.toInt())
                val off = layout.getOffsetForHorizontal(line, x)
                val links = text.getSpans(off, off, ClickableSpan::class.java)
                if (links.isNotEmpty()) {
                    links[0].onClick(widget)
                    return true
                }
            }
        }
        return false
    }
}
