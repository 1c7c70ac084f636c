/*
 * Copies each edit of a quiz answer field into the bound question's myAnswer, turning newlines
 * into <br>, so the adapter data always holds the HTML form of the typed text.
 */
package welderex.hub

import android.text.Editable
import android.text.TextWatcher
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.lib.lesson.repo.adapter.QuizAdapter

class QuizHtmlAnswerWatcher(private val adapter: QuizAdapter, private val holder: BaseViewHolder) :
        TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // adapter.data excludes headers. For example, holder position 3 with one header maps to
        // data[2].
        val index = holder.bindingAdapterPosition - adapter.headerLayoutCount
        (adapter.data[index] as LessonChapterInfo.QuizQuestion?)?.myAnswer = s.toString().replace("\n", "<br>")
    }
}
