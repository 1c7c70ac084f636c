/*
 * Wraps a lambda as a ClickableSpan, so each click on the span calls the lambda with the clicked
 * view.
 */
package welderex.hub

import android.text.style.ClickableSpan
import android.view.View

class CallbackClickableSpan(val clickAction: (widget: View) -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = this.clickAction(widget)
}
