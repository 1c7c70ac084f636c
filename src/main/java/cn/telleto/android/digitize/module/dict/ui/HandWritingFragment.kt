package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.ocr.widget.AppHandWritingBoardView

/**
 * The handwriting input page of the search panel: a writing board whose recognizer hands its
 * best candidate to [inputCallback]; when nothing is recognized the board says so.
 */
class HandWritingFragment : Fragment() {
    var inputCallback: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val board = AppHandWritingBoardView(inflater.context)
        AppHandWritingBoardView.clearWithHint(board, getString(R.string.hand_writing_hint))
        board.setHandwritingRecognizerListerner { candidates ->
            val text = candidates.firstOrNull()
            if (text.isNullOrEmpty()) {
                AppHandWritingBoardView.clearWithHint(board, getString(R.string.hand_writing_no_result))
            } else {
                inputCallback?.invoke(text)
            }
        }
        return board
    }
}
