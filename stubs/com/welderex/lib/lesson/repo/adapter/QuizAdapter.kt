// Stand-in for the maker's SDK adapter com.welderex.lib.lesson.repo.adapter.QuizAdapter (the
// questions of a lesson quiz, not served by any registry): one row per question, its text and an
// input that holds the user's answer. Rows are built in code, as the maker's layout is not part of
// this build.
package com.welderex.lib.lesson.repo.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.lib.lesson.pojo.LessonChapterInfo

open class QuizAdapter(data: List<LessonChapterInfo.QuizQuestion>?) :
    BaseQuickAdapter<LessonChapterInfo.QuizQuestion, BaseViewHolder>(data) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val ctx = parent.context
        val row = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val question = TextView(ctx)
        val answer = EditText(ctx)
        row.addView(question)
        row.addView(answer)
        val holder = BaseViewHolder(row)
        answer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val index = holder.bindingAdapterPosition - headerLayoutCount
                if (index in data.indices && answer.hasFocus()) data[index]?.myAnswer = s?.toString()
            }
        })
        return holder
    }

    override fun convert(helper: BaseViewHolder, item: LessonChapterInfo.QuizQuestion?) {
        val row = helper.itemView as LinearLayout
        (row.getChildAt(0) as TextView).text = item?.question
        (row.getChildAt(1) as EditText).setText(item?.myAnswer)
    }
}
