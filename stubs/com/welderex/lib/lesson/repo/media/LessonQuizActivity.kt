// Stand-in for the maker's SDK screen com.welderex.lib.lesson.repo.media.LessonQuizActivity (a
// lesson's quiz, not served by any registry): the quiz id given in the intent extra "quiz_id".
package com.welderex.lib.lesson.repo.media

import com.welderex.sdkmod.StandInActivity

open class LessonQuizActivity : StandInActivity() {
    val quizId: String?
        get() = intent?.getStringExtra(EXTRA_QUIZ_ID)

    companion object {
        const val EXTRA_QUIZ_ID = "quiz_id"
    }
}
