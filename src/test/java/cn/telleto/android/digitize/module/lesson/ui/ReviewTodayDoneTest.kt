/*
 * Installs a two-word plan, opens the review index and waits for a review fragment to show an
 * enabled start button with the plan-start text. Tapping it must open the card activity, where the
 * test taps "know" once for each loaded word. The index must then offer the finish text, and
 * tapping it must start ExamResultShareActivity.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.installTwoWordPlan
import welderex.hub.waitFor

/** Today's cards learned, the review page's "Done for today" opens the day's result and check-in calendar. */
@RunWith(RobolectricTestRunner::class)
class ReviewTodayDoneTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun doneForTodayOpensTheResultPage() {
        installTwoWordPlan()
        val app = RuntimeEnvironment.getApplication()
        val review = Robolectric.buildActivity(UserReviewIndexActivity::class.java).setup().get()
        // Searches each StudyReviewFragment, skipping those without a view yet. It returns null
        // unless some button is enabled and shows exactly the requested string, so the same helper
        // tells the start state from the finish state.
        fun start(text: Int): MaterialButton? = review.supportFragmentManager.fragments.filterIsInstance<StudyReviewFragment>()
            .mapNotNull { it.view?.findViewById<MaterialButton>(R.id.btn_review_home_start) }
            .firstOrNull { it.isEnabled && it.text == app.getString(text) }
        // Waits until the application shadow reports a started activity and returns it;
        // nextStartedActivity removes what it returns, so each call consumes one start.
        fun next(): Intent { var i: Intent? = null; waitFor("a page opened") { i = shadowOf(app).nextStartedActivity; i != null }; return i!! }

        waitFor("today's plan") { start(R.string.review_plan_start) != null }
        start(R.string.review_plan_start)!!.performClick()
        val cardIntent = next()
        assertEquals(ReviewStudyActivity::class.java.name, cardIntent.component!!.className)
        val cards = Robolectric.buildActivity(ReviewStudyActivity::class.java, cardIntent).setup().get()
        waitFor("today's cards") { cards.viewModel.words.value?.isNotEmpty() == true }
        // The word count is read once before tapping, so every card gets exactly one "know" tap.
        repeat(cards.viewModel.words.value!!.size) { cards.findViewById<View>(R.id.tv_review_know).performClick() }

        waitFor("done for today") { start(R.string.review_plan_finish) != null }
        start(R.string.review_plan_finish)!!.performClick()
        assertEquals(ExamResultShareActivity::class.java.name, next().component!!.className)
    }
}
