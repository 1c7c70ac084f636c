/*
 * Tests the word test screen in two ways. The first installs a two-word plan on book 20001, picks
 * the right meaning on the first choice page, and checks the answer is recorded and the pager
 * moves on. The second runs on a large landscape screen. It goes from the review page's test
 * settings through the start page into a choice-and-typing test and answers every page, marking
 * one word mastered with markMastered on a choice page and another on a typing page. It then
 * follows the result page and the today-done dialog, and goes back to check the review page's and
 * the home column's counts. Each page is found by polling the fragments for one that is resumed,
 * since other pages' fragments can exist at the same time.
 */
package cn.telleto.android.digitize.module.exam.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.EditText
import cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import org.robolectric.annotation.Config
import welderex.hub.waitFor
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.installTwoWordPlan
import welderex.hub.LocalServerRule
import welderex.hub.planTheShippedBook
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WordExamActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Test
    fun choosingTheRightMeaningRecordsTheAnswerAndMovesOnToTheNextWord() {
        installTwoWordPlan()
        val intent = Intent(RuntimeEnvironment.getApplication(), WordExamActivity::class.java).putExtra("extra_book_id", "20001")
        val activity = Robolectric.buildActivity(WordExamActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.vp_word_exam)
        var fragment: ExamTestSelectionFragment? = null
        // Up to 300 rounds of idling and 10 ms sleeps, about 3 seconds in all. The loop stops once
        // the resumed choice page has options; if none ever does, page!! below fails.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<ExamTestSelectionFragment>().firstOrNull { it.isResumed }
            if (fragment?.getViewModel()?.options?.value?.isNotEmpty() == true) break
            Thread.sleep(10)
        }
        // Two words of the plan in each of the default test phases 2 to 5, then the result page.
        assertEquals(9, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        val page = fragment!!
        val options = page.getViewModel().options.value!!
        // Two options, one for each word of the plan.
        assertEquals(2, options.size)

        // the asked word stands above its choices
        assertEquals("apple", page.requireView().findViewById<TextView>(R.id.tv_exam_selection_word).text.toString())
        val rv = page.requireView().findViewById<RecyclerView>(R.id.rv_exam_selection_option)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // The right option is the one whose uwid is 100000001, the id the answered list is then
        // expected to hold.
        val right = options.indexOfFirst { it.uwid == "100000001" }
        rv.findViewHolderForAdapterPosition(right)!!.itemView.performClick()

        // Moving the looper clock on by 700 ms lets the delayed move to the next page run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        // The answered list pairs the uwid with 1 for this right choice.
        assertEquals(listOf("100000001" to 1), activity.getViewModel().answeredList)
        assertEquals(1, pager.currentItem)
    }

    /**
     * Large screen, a new user's plan of the shipped book of two words a day: the review page's test settings
     * (choices and typing), start, answer every page (each answered choice shows its word's card; a word marked
     * mastered on a choice and a typing page), see the score and that today's review is done; back, the review page
     * and the home's memorize column show the words studied and mastered.
     */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun theReviewPagesTestSettingsStartAChoiceAndTypingTestWhoseResultShowsTheScore() {
        // The returned home activity is used at the end to read the memorize column.
        val main = planTheShippedBook(server, 2)
        val app = RuntimeEnvironment.getApplication()
        val review = Robolectric.buildActivity(UserReviewIndexActivity::class.java).setup().get()
        // Returns the first enabled start button found in a StudyReviewFragmentSplit view, or null
        // until the plan's page has enabled it.
        fun start() = review.supportFragmentManager.fragments.filterIsInstance<StudyReviewFragmentSplit>()
            .mapNotNull { it.view?.findViewById<View>(R.id.btn_review_home_start) }.firstOrNull { it.isEnabled }
        waitFor("the plan's page") { start() != null }

        // settings: the word test with typing, without the meaning and listening choices
        review.findViewById<View>(R.id.iv_toolbar_right2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = review.supportFragmentManager.findFragmentByTag("ExamQuizSettingDialog")!!.requireView()
        // first throws if no touchable TextView has the string's text. Each tap idles the looper
        // so the dialog's state updates before the next tap.
        fun tap(text: Int) { settings.touchables.first { (it as? TextView)?.text == app.getString(text) }.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        tap(R.string.exam_quiz_test_mode)
        tap(R.string.exam_quiz_phase_meaning)
        tap(R.string.exam_quiz_phase_listen)
        tap(R.string.exam_quiz_save)

        // the plan's start button says what it does
        assertEquals(app.getString(R.string.review_plan_start), (start() as TextView).text.toString())
        start()!!.performClick()
        // The start page is built from the intent the start click recorded, as the system would
        // launch it.
        val startPage = Robolectric.buildActivity(ExamStartSplitActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        startPage.findViewById<View>(R.id.btn_exam_start).performClick()
        val examIntent = shadowOf(app).nextStartedActivity
        assertEquals(WordExamActivity::class.java.name, examIntent.component!!.className)
        val activity = Robolectric.buildActivity(WordExamActivity::class.java, examIntent).setup().get()
        waitFor("the test's pages") { activity.getViewModel().quizInfos.value != null }
        // today's two words chosen, then typed, then the result
        assertEquals(listOf(2, 2, 5, 5, null), activity.getViewModel().quizInfos.value!!.map { it.phase })

        for (word in 0 until 2) {
            var page: ExamTestSelectionFragment? = null
            waitFor("choice ${word + 1}") {
                page = activity.supportFragmentManager.fragments.filterIsInstance<ExamTestSelectionFragment>()
                    .firstOrNull { it.isResumed && it.getViewModel().answerShown.value != true && it.getViewModel().options.value?.isNotEmpty() == true }
                page != null
            }
            val rv = page!!.requireView().findViewById<RecyclerView>(R.id.rv_exam_selection_option)
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1920)
            // The right option is found by its uwid, because the order of the choices is not
            // fixed.
            val right = page!!.getViewModel().options.value!!.indexOfFirst { it.uwid == page!!.getViewModel().currentUwid }
            // each choice reads its word's meaning
            assertEquals(setOf("one", "two"), (0 until 2).map { (rv.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString() }.toSet())
            // the first word marked mastered before it is answered
            if (word == 0) markMastered(page!!, page!!.getViewModel().currentUwid!!)
            rv.findViewHolderForAdapterPosition(right)!!.itemView.performClick()
            // the answered word's card shows under the choices
            waitFor("the word's card") {
                page!!.childFragmentManager.findFragmentById(R.id.fl_exam_selection_web)?.view
                    ?.findViewById<TextView>(R.id.tv_word_key)?.text?.toString() == page!!.getViewModel().question.value!!.word
            }
            // Advances past the delay after an answer, so the pager moves to the next page.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        }
        for (word in 0 until 2) {
            var page: ExamTestMultiInputFragment? = null
            waitFor("typing ${word + 1}") {
                page = activity.supportFragmentManager.fragments.filterIsInstance<ExamTestMultiInputFragment>()
                    .firstOrNull { it.isResumed && it.getViewModel().answerShown.value != true && it.getViewModel().question.value != null }
                page != null
            }
            val asked = page!!.getViewModel().question.value!!
            // The second typed word is marked mastered before it is misspelt, which is why no word
            // is left for today later on.
            if (word == 1) markMastered(page!!, asked.uwid!!)
            assertEquals(page!!.getViewModel().word.value, page!!.requireView().findViewById<TextView>(R.id.tv_exam_input_word).text.toString())
            // The prompt shows the meaning text of one of the two words, not the word being typed.
            assertTrue(page!!.getViewModel().word.value in setOf("num.. one", "num.. two"))
            // the first word typed right, the second misspelt
            page!!.requireView().findViewById<EditText>(R.id.et_exam_input).setText(if (word == 0) " ${asked.word}" else asked.word + "x")
            page!!.requireView().findViewById<View>(R.id.btn_exam_input_commit).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        }
        // Both typing pages give 5 although one was misspelt, so this value does not tell a right
        // answer from a wrong one.
        assertEquals(listOf(1, 1, 5, 5), activity.getViewModel().answeredList.map { it.second })

        var result: Intent? = null
        // Polled because the result page is launched only after the last answer's delay.
        waitFor("the result page") { result = shadowOf(activity).nextStartedActivity; result != null }
        assertEquals(ExamResultShareNewActivity::class.java.name, result!!.component!!.className)
        val page = Robolectric.buildActivity(ExamResultShareNewActivity::class.java, result).setup().get()
        // The shipped book's title appears as the share page's heading.
        assertEquals("Book primary (lower)", page.findViewById<TextView>(R.id.tv_share_title).text.toString())
        val score = page.findViewById<TextView>(R.id.tv_share_score)
        waitFor("the score") { score.text.isNotEmpty() }
        // The score text is formatted with 1 and 2.
        assertEquals(app.getString(R.string.exam_score, 1, 2), score.text.toString())
        // the misspelt word was marked mastered, so nothing is left for today: the page says today's review is done
        var done: androidx.fragment.app.DialogFragment? = null
        // Waits for the dialog fragment's view, not just the fragment, so the message can be read.
        waitFor("the today-done dialog") { done = page.supportFragmentManager.findFragmentByTag("ExamTodayDoneDialog") as? androidx.fragment.app.DialogFragment; done?.view != null }
        assertEquals(app.getString(R.string.exam_today_done_message, 2), done!!.requireView().findViewById<TextView>(R.id.tv_today_done_message).text.toString())
        done!!.requireView().findViewById<View>(R.id.btn_today_done_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming dismisses the dialog, so the tag no longer finds it.
        assertTrue(page.supportFragmentManager.findFragmentByTag("ExamTodayDoneDialog") == null)

        // back, the review page and the home's memorize column show the test's two words studied and mastered
        page.findViewById<View>(R.id.iv_back).performClick()
        // The first StudyReviewFragmentSplit that still has a view is the plan page that was left
        // behind.
        val plan = review.supportFragmentManager.fragments.filterIsInstance<StudyReviewFragmentSplit>().first { it.view != null }.requireView()
        fun read(id: Int) = plan.findViewById<TextView>(id).text.toString()
        // The master legend reaches "2" because both words were marked mastered during the test.
        waitFor("the review page's counts") { read(R.id.tv_review_legend_master) == "2" }
        assertTrue(read(R.id.tv_review_plan_detail).startsWith(app.getString(R.string.review_plan_detail_done, 1)))
        assertEquals(app.getString(R.string.review_plan_finish), read(R.id.btn_review_home_start))
        val column = { welderex.hub.memorizeColumn(main) }
        // The column's count text is formatted with 2 and 51, and it is re-read on each poll until
        // it matches.
        waitFor("the column's counts") { column().findViewById<TextView>(R.id.tv_memorize_count_text).text.toString() == app.getString(R.string.home_memorize_count_text, 2, 51) }
        assertEquals(app.getString(R.string.review_plan_finish), column().findViewById<TextView>(R.id.need_memorize_word_num).text.toString())
    }

    /** Taps the test page's "Mark as mastered" box: it shows checked and the word [uwid] is stored as mastered. */
    private fun markMastered(page: cn.telleto.android.digitize.module.exam.fragment.ExamBaseFragment<*, *>, uwid: String) {
        val box = page.requireView().findViewById<android.widget.CheckBox>(R.id.cb_exam_master)
        // The box's label must be the mark_master string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mark_master), box.text.toString())
        box.performClick()
        // Waits until the quiz view model holds an entry for uwid in markedWords.
        waitFor("the mastered mark") { page.getQuizViewModel().markedWords[uwid] != null }
        shadowOf(Looper.getMainLooper()).idle()
        // The box shows checked once the mark is stored.
        assertTrue(box.isChecked)
        // A word marked mastered is expected to have familiar level 4 in FavoriteCollectionRepo.
        assertEquals(4, welderex.hub.FavoriteCollectionRepo.getFamiliarLevel(uwid))
    }
}
