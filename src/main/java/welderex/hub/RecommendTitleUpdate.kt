/*
 * Ends the recommendation loading state: hides the loading view and shows the recommendation title
 * only when the view model has items.
 */
package welderex.hub

import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentAiGrammaticalAnalysisBinding

class RecommendTitleUpdate(val fragment: GrammaticalAnalysisFragment) {
    fun update() {
        val binding = fragment.binding as FragmentAiGrammaticalAnalysisBinding
        binding.skvRecommendLoading.hide()
        binding.tvRecommendTitle.setVisible(fragment.viewModel().items.isNotEmpty())
    }
}
