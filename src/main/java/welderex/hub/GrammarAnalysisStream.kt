/*
 * Starts a streamed grammar analysis of the fragment's source text. It first clears the previous
 * result, then gives one StringBuilder to the message callback, which accumulates every slice into
 * it, and sends failures to the error callback.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import kotlinx.coroutines.CoroutineScope

internal class GrammarAnalysisStream(
    private val scope: CoroutineScope,
    private val fragment: GrammaticalAnalysisFragment
) {

    fun run() {
        fragment.analysisViewModel().resultText = null
        val stringBuffer = StringBuilder()
        val streamText = fragment.analysisViewModel().sourceText
        WelderexAppRequestApi.streamGrammarAnalysisRequest(
            true, streamText ?: "",
            GrammarStreamMessageCallback(scope, fragment, stringBuffer),
            GrammarStreamErrorCallback(fragment)
        )
    }
}
