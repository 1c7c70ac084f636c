/*
 * Opens one of two screens when the review is finished, chosen by whether the number of book ids
 * equals the expected count. Both screens receive the fragment's bookId under the same extra key.
 */
package welderex.hub

import android.content.Intent
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment

class ExamResultNavigator(
    private val bookIds: List<String>,
    private val expectedCount: Int,
    private val fragment: StudyReviewFragment
) {
    fun navigate() {
        // For example, with 3 ids and expectedCount 3 the share screen opens; with 2 ids and
        // expectedCount 3 the review screen opens.
        if (bookIds.size == expectedCount) {
            val intent = Intent(fragment.context, ExamResultShareActivity::class.java)
            intent.putExtra("extra_book_id", fragment.bookId)
            fragment.startActivity(intent)
        } else {
            val intent = Intent(fragment.context, ReviewStudyActivity::class.java)
            intent.putExtra("extra_book_id", fragment.bookId)
            fragment.startActivity(intent)
        }
    }

}
