package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.ocr.widget.AppHandWritingBoardView

/**
 * "Write it yourself" from the character page: a writing board to practise the character whose
 * uwid comes as argument "extra_key"; the clear button wipes the board, close ends the dialog.
 */
class DialogWordSelfWrite : DialogFragment() {

    /** The uwid of the character being practised. */
    val wordKey: String? get() = arguments?.getString("extra_key")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_dialog_word_self_write, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val board = view.findViewById<AppHandWritingBoardView>(R.id.hw_self_write_board)
        view.findViewById<View>(R.id.tv_self_write_clear).setOnClickListener { board.clear() }
        view.findViewById<View>(R.id.tv_self_write_close).setOnClickListener { dismiss() }
    }
}
