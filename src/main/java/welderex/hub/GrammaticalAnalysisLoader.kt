/*
 * Loads the view model's analysis results into the fragment's adapter, then refreshes the
 * fragment's result views.
 */
package welderex.hub

import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment

internal class GrammaticalAnalysisLoader(
    private val fragment: GrammaticalAnalysisFragment
) {

    fun load() {
        fragment.getAdapter().setNewData(fragment.getViewModel().results)

        GrammaticalAnalysisFragment.updateResultViews(fragment)
    }
}
