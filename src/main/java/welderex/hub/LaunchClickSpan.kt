/*
 * A clickable text span that reports the click through onClick with false, then restarts the audio
 * job held in the shared span state.
 */
package welderex.hub

import android.text.style.ClickableSpan
import android.view.View
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class LaunchClickSpan(val onClick: (SpanState, Boolean) -> Unit, val span: MutableRef<SpanState>) :
    ClickableSpan() {
    override fun onClick(view: View) {
        val it = span.value
        onClick(it, false)

        //update span state
        val state = span.value
        // The old job is flagged and cancelled before its replacement starts in GlobalScope, which
        // is not tied to the view.
        state.stopRequested = true
        state.job?.cancel()
        state.job = GlobalScope.launch {
            AudioStartCoroutine(state)
        }
    }
}
