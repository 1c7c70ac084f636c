/*
 * Copies the text of a quiz answer field into the matching question's myAnswer on every change, so
 * the answer survives the row being recycled.
 */
package welderex.hub

import android.text.Editable
import android.text.TextWatcher
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.lib.lesson.repo.adapter.QuizAdapter

internal class QuizAnswerWatcher(
    private val adapter: QuizAdapter,
    private val holder: BaseViewHolder
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s.toString()
        val question: LessonChapterInfo.QuizQuestion? =
            adapter.data[holder.bindingAdapterPosition - adapter.headerLayoutCount]
        question?.myAnswer = text
    }

    override fun afterTextChanged(s: Editable?) {
        //nothing
    }
}
