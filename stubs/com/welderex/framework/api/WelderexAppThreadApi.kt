// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppThreadApi (not served by
// any registry): runs tasks on a background executor or on the main thread's Handler.
package com.welderex.framework.api

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

class WelderexAppThreadApi {
    companion object {
        private val executor by lazy { Executors.newCachedThreadPool() }
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        fun executeTask(task: () -> Unit) {
            executor.execute(task)
        }

        /** Runs [task] on the main thread (at once when already there). */
        fun executeUiTask(task: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) task() else mainHandler.post(task)
        }

        fun executeUiDelayTask(delayMillis: Long, task: () -> Unit) {
            mainHandler.postDelayed(task, delayMillis)
        }
    }
}
