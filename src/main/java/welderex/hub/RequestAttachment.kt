package welderex.hub

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import coil.ImageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.Job

/**
 * An image request tied to its view's lifecycle: the loader, the request (enqueued again when the
 * view is re-attached), its target listener, the lifecycle it observes and the running job.
 */
class RequestAttachment(
    val loader: ImageLoader,
    val request: ImageRequest,
    val listener: Any?,
    val lifecycle: Lifecycle,
    val job: Job,
) : DefaultLifecycleObserver
