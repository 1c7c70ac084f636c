/*
 * Gives the listener callbacks it overrides, and its own main-thread and worker-thread hooks,
 * empty default bodies. Implementers therefore override only the steps they need.
 */
package welderex.hub

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import kotlin.jvm.JvmField

interface LoadCallback : ContextHost.Listener {

    @MainThread
    override fun onPrepare() {
    }

    @MainThread
    override fun onStart() {
    }

    @WorkerThread
    fun onBackgroundStart() {
    }

    @WorkerThread
    fun onBackgroundStep() {
    }

    @MainThread
    fun onMainStep() {
    }

    @WorkerThread
    fun onBackgroundProcess() {
    }

    @MainThread
    fun onMainFinish() {
    }

    @MainThread
    fun onMainUpdate() {
    }

    @MainThread
    fun onMainReady() {
    }

    @WorkerThread
    fun onBackgroundReady() {
    }

    @WorkerThread
    fun onBackgroundEnd() {
    }

    @MainThread
    fun onMainEnd() {
    }

    @WorkerThread
    fun onBackgroundCancel() {
    }

    @MainThread
    fun onMainCancel() {
    }

    @MainThread
    fun onMainError() {
    }

    @MainThread
    fun onMainDone() {
    }

    @MainThread
    override fun onCancel() {
    }

    @MainThread
    override fun onSuccess() {
    }

    companion object {
        /**
         * A shared no-op callback, exposed as a static field to Java, for callers that need a
         * LoadCallback but ignore every event.
         */
        @JvmField
        val EMPTY: LoadCallback = object : LoadCallback {
        }
    }

    interface DefaultHolder {
        companion object {
            /**
             * A nested holder that exposes one shared LayoutUtil instance as EMPTY.
             */
            @JvmField
            val EMPTY = LayoutUtil()
        }
    }
}
