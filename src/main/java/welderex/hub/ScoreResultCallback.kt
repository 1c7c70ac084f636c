package welderex.hub

import cn.telleto.android.digitize.module.dictation.ui.DictationResultScoreFragment
import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Receives the words of one lesson of the score page (AutoplayWordListLoader) and opens the
 * autoplay page on them; an empty lesson opens nothing.
 */
class ScoreResultCallback(private val fragment: DictationResultScoreFragment) : (ArrayList<DictationDetailInfo>) -> Unit {
    override fun invoke(words: ArrayList<DictationDetailInfo>) {
        if (words.isEmpty()) return
        fragment.activity?.runOnUiThread {
            fragment.viewModel.displayList = words
            navigateTo(fragment.getNavController(), R.id.action_dictationResultScoreFragment_to_dictationAutoplayFragment)
        }
    }
}
