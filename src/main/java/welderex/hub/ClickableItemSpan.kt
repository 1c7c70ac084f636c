/*
 * Text span that, when tapped, passes the shared reference's value read at that moment, plus true,
 * to a callback, and draws no underline.
 */
package welderex.hub

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableItemSpan(
    private val onClick: (SpanState, Boolean) -> Unit,
    private val item: MutableRef<SpanState>,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        this.onClick.invoke(item.value, true)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
