package welderex.hub

import cn.telleto.android.digitize.module.common.dictation.ui.DictationPlayActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.ocr.widget.AppHandWritingBoardView

/**
 * Handwriting input of the dictation: the best candidate of a recognized character is typed like
 * a key of the on-screen keyboard, and the board is cleared for the next letter.
 */
class HandwritingResultListener(
    private val activity: DictationPlayActivity,
    private val board: AppHandWritingBoardView
) : AppHandWritingBoardView.OnHandwritingRecognizerListener {
    override fun onHandwritingResult(candidates: List<String>) {
        val best = candidates.firstOrNull()?.takeIf { it.isNotEmpty() } ?: return
        activity.onKeyType(best)
        AppHandWritingBoardView.clearWithHint(board, activity.getString(R.string.dictation_handwrite_hint))
    }
}
