/*
 * Cancels a coroutine Job when the given Lifecycle is destroyed; register and unregister add and
 * remove this observer.
 */
package welderex.hub

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

class LifecycleJobObserver(@JvmField val lifecycle: Lifecycle, @JvmField val job: Job) :
        BaseLifecycleObserver() {

    override fun onDestroy(owner: LifecycleOwner) {
        job.cancel()
    }

    override fun register() {
        lifecycle.addObserver(this)
    }

    override fun unregister() {
        lifecycle.removeObserver(this)
    }
}
