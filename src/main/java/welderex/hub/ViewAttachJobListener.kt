/*
 * Ties an image request to a view's window attachment. Detaching cancels the attachment's job and
 * removes its lifecycle observers, and reattaching re-enqueues the same request and marks the view
 * as attached. The next bindDeferred on the main thread after a reattach reuses the current handle
 * with the new Deferred instead of creating one.
 */
package welderex.hub

import android.os.Looper
import android.view.View
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import coil.request.ImageResult

class ViewAttachJobListener(view: View) : View.OnAttachStateChangeListener {

    var pendingResult: DeferredHandle? = null
    var attachment: RequestAttachment? = null
    var attached = false
    var scopeJob: Job? = null

    @Synchronized
    fun clearAttachment() {
        scopeJob?.cancel()
        // Any earlier teardown is cancelled before a new one is launched; on the main thread the
        // immediate dispatcher runs it at once.
        scopeJob = GlobalScope.launch(Dispatchers.Main.immediate) {
            attachment?.run {
                job.cancel()
                if (listener is LifecycleObserver) {
                    lifecycle.removeObserver(listener as LifecycleObserver)
                }
                lifecycle.removeObserver(this)
            }
            attachment = null
        }
        pendingResult = null
    }

    @Synchronized
    fun bindDeferred(deferred: Deferred<ImageResult>): DeferredHandle {
        val result: DeferredHandle
        // Reuse the current handle when the view was just re-attached on the main thread
        if (pendingResult != null && Looper.myLooper() == Looper.getMainLooper() && attached) {
            attached = false
            result = pendingResult!!
            result.deferred = deferred
        } else {
            // A new handle cancels any pending teardown, so that teardown cannot null out the
            // attachment after this bind.
            scopeJob?.cancel()
            scopeJob = null
            val attachResult = DeferredHandle(deferred)
            pendingResult = attachResult
            result = attachResult
        }
        return result
    }

    @MainThread
    override fun onViewAttachedToWindow(v: View) {
        val current = attachment ?: return
        attached = true
        current.loader.enqueue(current.request)
    }

    @MainThread
    override fun onViewDetachedFromWindow(v: View) {
        val current = attachment
        if (current != null) {
            current.job.cancel()
            if (current.listener is LifecycleObserver) {
                current.lifecycle.removeObserver(current.listener as LifecycleObserver)
            }
            current.lifecycle.removeObserver(current)
        }
    }
}
