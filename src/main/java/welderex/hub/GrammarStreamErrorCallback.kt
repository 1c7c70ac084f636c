/*
 * Error handler for the streamed grammar analysis request; it only logs the throwable under the
 * fragment's log tag.
 */
package welderex.hub

import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import com.welderex.log.api.WelderexLogApi

internal class GrammarStreamErrorCallback(
    private val fragment: GrammaticalAnalysisFragment
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        WelderexLogApi.exception(fragment.logTag(), e)
    }
}
