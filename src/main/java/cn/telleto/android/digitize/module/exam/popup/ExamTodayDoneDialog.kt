/*
 * Shows a one-button dialog with the number of words reviewed today. newInstance stores the count
 * in the arguments, initView formats it into the message, and the confirm button goes to the
 * listener, or simply dismisses the dialog when none is set.
 */
package cn.telleto.android.digitize.module.exam.popup

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Told that today's review is done, with the number of words reviewed (argument "count");
 * [listener] hears the confirm button.
 */
class ExamTodayDoneDialog : BaseDialogFragment() {

    interface Listener {
        /** The confirm button was pressed. */
        fun onConfirm(dialog: ExamTodayDoneDialog)
    }

    /**
     * The listener is read when the button is clicked, not when the view is built, so setting it
     * later still takes effect.
     */
    var listener: Listener? = null

    override fun getLayoutId(): Int = R.layout.layout_exam_today_done_dialog

    override fun getWindowSize(): Triple<Int?, Int?, Float?>? =
        Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f)

    override fun initView() {
        val view = requireView()
        // Without an arguments bundle the count is 0; getInt also returns 0 when the "count" key
        // is absent.
        val count = arguments?.getInt("count") ?: 0
        view.findViewById<TextView>(R.id.tv_today_done_message).text = getString(R.string.exam_today_done_message, count)
        view.findViewById<TextView>(R.id.btn_today_done_confirm).setOnClickListener {
            val l = listener
            // With a listener set, closing the dialog is left to it.
            if (l != null) l.onConfirm(this) else dismiss()
        }
    }

    companion object {
        fun newInstance(count: Int): ExamTodayDoneDialog = ExamTodayDoneDialog().apply {
            arguments = Bundle().apply { putInt("count", count) }
        }
    }
}
