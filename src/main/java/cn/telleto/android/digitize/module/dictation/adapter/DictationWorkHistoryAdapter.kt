/*
 * Binds each dictation task to a homework history row. The row shows the title, sender, a coloured
 * state label, the start-to-deadline range, word and phrase counts, and an optional source name.
 * The task state and dictation count decide between a start button and a restart button, where the
 * restart button comes with a round count and a correct-rate ring. Clicks on the delete view and
 * the main button are registered as child clicks.
 */
package cn.telleto.android.digitize.module.dictation.adapter

import android.graphics.Color
import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.pojo.DictationTaskInfo
import cn.telleto.android.digitize.widgets.CircleProgressBar
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.button.MaterialButton
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DictationWorkHistoryAdapter : BaseQuickAdapter<DictationTaskInfo, BaseViewHolder>(
    R.layout.view_homework_single_item, emptyList()
) {
    /**
     * This flag is read on every bind. When it is true, each row shows its check state and hides
     * the right-hand column, so the list must be rebound after it changes.
     */
    var editMode: Boolean = false

    override fun convert(helper: BaseViewHolder, item: DictationTaskInfo) {
        helper.setText(R.id.tv_homework_single_title, item.title)
            .setText(R.id.tv_homework_single_message, item.from)
        // The tag holds the bound adapter position. Any direct click listener left on a recycled
        // row is cleared before the child-click registration at the end.
        val button = helper.getView<MaterialButton>(R.id.btn_homework_single_button).apply {
            tag = helper.adapterPosition
            setOnClickListener(null)
        }
        val selector: ImageView = helper.getView(R.id.iv_dictation_work_selector)
        val progressTextView: TextView = helper.getView(R.id.tv_homework_single_state)
        val tvTime: TextView = helper.getView(R.id.tv_homework_single_time)
        val round: TextView = helper.getView(R.id.tv_homework_single_round)
        val clContent: FrameLayout = helper.getView(R.id.fl_homework_progress_content)
        val cpbProgress: CircleProgressBar = helper.getView(R.id.cpb_homework_single_progress)
        // In edit mode, isCheck picks a green check or an empty circle, tinted main red or hint
        // colour.
        if (editMode) {
            selector.visibility = View.VISIBLE
            if (item.isCheck) {
                selector.setImageResource(R.drawable.ic_check_circle_green_24dp)
                selector.setColorFilter(ContextCompat.getColor(mContext, R.color.main_red))
            } else {
                selector.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
                selector.setColorFilter(ContextCompat.getColor(mContext, R.color.font_color_hint))
            }
            selector.invalidate()
            // With this library's setGone the boolean means visible, so false hides the right
            // column here and true shows it below.
            helper.setGone(R.id.ll_homework_single_right, false)
        } else {
            helper.setGone(R.id.ll_homework_single_right, true)
            selector.visibility = View.GONE
        }
        item.initWorkState()
        // States other than 0, 1 and 2 leave the label untouched, so a recycled row keeps its
        // previous text and colour.
        when (item.task_state) {
            0 -> {
                progressTextView.text = mContext.getString(R.string.work_state_notstart)
                progressTextView.setTextColor(ContextCompat.getColor(mContext, R.color.main_red))
            }
            1 -> {
                progressTextView.text = mContext.getString(R.string.work_state_not_intime)
                progressTextView.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.main_score_font_color
                    )
                )
            }
            2 -> {
                progressTextView.text = mContext.getString(R.string.work_state_finish)
                progressTextView.setTextColor(ContextCompat.getColor(mContext, R.color.bg_color_green))
            }
        }



        tvTime.visibility = View.VISIBLE
        // start and deadline are multiplied by 1000, so they are read as seconds. A deadline of 0
        // shows the no-deadline text instead of a date.
        tvTime.text = mContext.getString(
            R.string.work_time_range,
            SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).format(Date(item.start * 1000)),
            if (item.deadline == 0L) mContext.getString(R.string.no_deadline)
            else SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).format(Date(item.deadline * 1000))
        )

        // The start branch covers tasks that are not started, and state 1 tasks with no dictation
        // done yet. For example, state 1 with dictation_count 3 goes to the restart branch and
        // shows round 3.
        if (item.task_state == 0 || (item.task_state == 1 && item.dictation_count == 0)) {
            round.visibility = View.GONE
            button.setText(R.string.dictation_btn_start)
            // State 1 gets an outlined white button, while state 0 gets a filled theme-coloured
            // one with no stroke.
            if (item.task_state == 1) {
                button.setTextColor(ContextCompat.getColor(mContext, R.color.main_score_font_color))
                button.setStrokeColor(            ContextCompat.getColorStateList(mContext, R.color.main_score_font_color))
                button.strokeWidth = 2
                button.setBackgroundColor(Color.WHITE)
            } else {
                button.strokeWidth = 0
                button.setTextColor(ContextCompat.getColor(mContext, R.color.base_white))
                button.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color))
            }
            clContent.visibility = View.GONE
        } else {
            round.visibility = View.VISIBLE
            round.text = mContext.getString(R.string.work_round, item.dictation_count.toString())
            button.setText(R.string.dictation_btn_restart)
            button.setBackgroundColor(Color.WHITE)
            button.strokeColor =
                ColorStateList.valueOf(Color.parseColor("#429E7B"))
            button.strokeWidth = 2
            button.setTextColor(ContextCompat.getColor(mContext, R.color.dictation_index_ciyu))
            clContent.visibility = View.VISIBLE
            // The progress area also stores its position in the tag and drops any old click
            // listener.
            clContent.tag = helper.adapterPosition
            clContent.setOnClickListener(null)
            // The same percentage feeds both the ring and the label. toInt drops any fraction, so
            // 87.6 would read as 87.
            val percent = item.rightPercentage
            cpbProgress.setProgress(percent)
            helper.setText(
                R.id.tv_homework_single_progress_text,
                mContext.getString(R.string.work_percentage, percent.toInt())
            )
        }
        // The source hint and source text show only when name is non-empty. A null name is written
        // as an empty string.
        helper.setText(
            R.id.tv_homework_single_count,
            mContext.getString(
                R.string.work_count, item.word_quantity.toString(),
                item.phrase_quantity.toString()
            )
        )
            .setGone(R.id.tv_homework_single_source_hint, !item.name.isNullOrEmpty())
            .setGone(R.id.tv_homework_single_source, !item.name.isNullOrEmpty())
            .setText(R.id.tv_homework_single_source, item.name ?: "")
        helper.addOnClickListener(R.id.history_item_delete)
        helper.addOnClickListener(R.id.btn_homework_single_button)
    }
}
