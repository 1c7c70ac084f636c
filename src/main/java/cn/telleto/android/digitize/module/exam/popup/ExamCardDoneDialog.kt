package cn.telleto.android.digitize.module.exam.popup

import android.view.ViewGroup
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Told that today's review cards are done: [listener] fills the message when the dialog shows and
 * hears the confirm button.
 */
class ExamCardDoneDialog : BaseDialogFragment() {

    interface Listener {
        /** The dialog is shown; [message] is its text view. */
        fun onShown(dialog: ExamCardDoneDialog, message: TextView)

        /** The confirm button was pressed. */
        fun onConfirm(dialog: ExamCardDoneDialog)
    }

    var listener: Listener? = null

    override fun getLayoutId(): Int = R.layout.layout_exam_card_done_dialog

    override fun getWindowSize(): Triple<Int?, Int?, Float?>? =
        Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f)

    override fun initView() {
        val view = requireView()
        listener?.onShown(this, view.findViewById(R.id.tv_card_done_message))
        view.findViewById<TextView>(R.id.btn_card_done_confirm).setOnClickListener {
            val l = listener
            if (l != null) l.onConfirm(this) else dismiss()
        }
    }
}
