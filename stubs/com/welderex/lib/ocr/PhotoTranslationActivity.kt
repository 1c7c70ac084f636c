// Stand-in for the maker's SDK screen com.welderex.lib.ocr.PhotoTranslationActivity (translate a
// photo, not served by any registry). No camera or translation service is part of this build.
package com.welderex.lib.ocr

import com.welderex.sdkmod.StandInActivity
import kotlin.reflect.KProperty

open class PhotoTranslationActivity : StandInActivity() {

    private val pendingTasks = ArrayDeque<Runnable>()

    /** Queues [task] for runPendingTask. */
    fun postPendingTask(task: Runnable) {
        pendingTasks.addLast(task)
    }

    fun runPendingTask() {
        pendingTasks.removeFirstOrNull()?.run()
    }

    /** The page's action button; without a camera it closes the page. */
    fun handleClick() = closePage()

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = emptyArray()
    }
}
