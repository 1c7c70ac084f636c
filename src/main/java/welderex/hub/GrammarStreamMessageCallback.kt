/*
 * Receives each slice of a streamed grammar analysis and appends it to a builder that is shared
 * across calls. After each slice it copies the running text into the view model and refreshes the
 * fragment on the main thread. On the last slice it stores the full text in the analysis info at
 * the fragment's index. An exception in any call is caught and logged rather than thrown back to
 * the request.
 */
package welderex.hub

import androidx.lifecycle.lifecycleScope
import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class GrammarStreamMessageCallback(
    private val scope: CoroutineScope,
    private val fragment: GrammaticalAnalysisFragment,
    private val stringBuffer: StringBuilder
) : (Boolean, String?) -> Unit {

    override fun invoke(isLast: Boolean, slice: String?) {
        runCatching {
            WelderexLogApi.debug(fragment.logTag(),
                "streamGrammarAnalysisRequest() onMessage() isLast=$isLast slice=$slice")
            stringBuffer.append(slice ?: "")
            fragment.analysisViewModel().resultText = stringBuffer.toString()
            // The refresh is skipped when the fragment has no activity, or the activity is
            // finishing or destroyed, because requireActivity throws without an activity.
            if (fragment.activity != null && !fragment.requireActivity().isFinishing
                && !fragment.requireActivity().isDestroyed
            ) {
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.refreshAnalysisText()
                }
            }
            if (isLast) {
                fragment.analysisInfo?.setGrammaticalAnalysis(fragment.analysisIndex, fragment.analysisViewModel().resultText)
                WelderexLogApi.error(fragment.logTag(),
                    "streamGrammarAnalysisRequest() onResult() stringBuffer=${stringBuffer}")
            }
        }.exceptionOrNull()?.let { e ->
            WelderexLogApi.exception(fragment.logTag(), e)
        }
    }
}
