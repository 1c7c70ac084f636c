/*
 * Sets the filter's type on the calling coroutine's thread, then runs the callback on the main
 * dispatcher after that assignment.
 */
package welderex.hub

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainThreadSetter(
    private val target: GrammaticalAnalysisFilter,
    private val value: String,
    private val callback: () -> Unit
) {
    suspend fun setAndNotify() {
        target.type = value
        withContext(Dispatchers.Main) {
            callback()
        }
    }
}
