/*
 * Makes a span of text start audio work when tapped. The callback first gets the current
 * controller and false, then the controller is flagged as preprocessing and its earlier job is
 * replaced by a new one running AudioStartCoroutine.
 */
package welderex.hub

import android.text.style.ClickableSpan
import android.view.View

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CancelableClickSpan(
    private val callback: (AudioSessionController, Boolean) -> Unit,
    private val stateRef: MutableRef<AudioSessionController>
) : ClickableSpan() {
    override fun onClick(widget: View) {
        callback(stateRef.value, false)
        // The reference is read again after the callback, so any controller the callback stored in
        // stateRef is the one that gets flagged.
        val controller = stateRef.value
        controller.isPreprocessing = true
        // Cancel the running job before starting a new one
        controller.coroutineScope?.cancel()
        // The new job is stored on the controller so the next click can cancel it. It runs in
        // GlobalScope, so it is not bound to any view's lifecycle.
        controller.coroutineScope = GlobalScope.launch {
            AudioStartCoroutine(controller)
        }
    }
}
