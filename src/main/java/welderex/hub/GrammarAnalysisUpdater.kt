/*
 * When invoked, hides the loading spinner, shows the view model's text in the analysis view,
 * passes it with the fragment's type to info when info is non-null, and logs it.
 */
package welderex.hub

import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentAiGrammaticalAnalysisBinding
import com.welderex.log.api.WelderexLogApi

class GrammarAnalysisUpdater(private val fragment: GrammaticalAnalysisFragment) : () -> Unit {

    override fun invoke() {
        // Throws if the binding is null or another type, so run this only while the view exists.
        val binding = fragment.viewBinding!! as FragmentAiGrammaticalAnalysisBinding
        val spinkit = binding.skvGrammaticalAnalysisLoading
        spinkit.hide()

        val text = fragment.requireViewModel().text
        binding.tvGrammaticalAnalysis.text = text
        val h = fragment.info
        h?.setGrammaticalAnalysis(fragment.type, fragment.requireViewModel().text)
        WelderexLogApi.i(
            fragment.tag(),
            StringBuffer().apply {
                append("streamGrammarAnalysisRequest() onResult() stringBuffer=")
                fragment.requireViewModel().also { viewModel ->
                    append(viewModel.text)
                }
            }.toString()
        )
    }
}
