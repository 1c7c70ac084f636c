/*
 * Responds to invalidation by calling postInvalidate, which lets the text view be redrawn even
 * when the request comes from a non-UI thread.
 */
package welderex.hub

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

internal class TextViewInvalidator(textView: AppCompatTextView) : InvalidateListener {
    private val textView: TextView = textView

    override fun onInvalidate() {
        textView.postInvalidate()
    }
}
