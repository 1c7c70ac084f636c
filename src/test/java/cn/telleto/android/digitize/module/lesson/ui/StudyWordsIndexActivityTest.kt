/*
 * Tests the word index of a review plan through the UI. One test starts from a two-word plan and
 * clicks the review page's "not mastered" legend. The other plans the shipped book with two daily
 * words, answers one card as known and one as unknown, then opens the learning legend. Both tests
 * then check the pager page, the list fragment's filter mode and the words it lists. Pages and
 * lists fill in later than the clicks, so each step idles the main looper in a loop until the
 * expected fragment or intent appears.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.LocalServerRule
import welderex.hub.installTwoWordPlan
import welderex.hub.memorizeColumn
import welderex.hub.nextStarted
import welderex.hub.planTheShippedBook
import welderex.hub.waitFor

/** The review page's "not mastered" legend opens the plan's word index on that tab, listing the plan's words. */
@RunWith(RobolectricTestRunner::class)
class StudyWordsIndexActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Test
    fun theLegendOpensThePlansWordsOnItsTab() {
        installTwoWordPlan()

        val app = RuntimeEnvironment.getApplication()
        val review = Robolectric.buildActivity(UserReviewIndexActivity::class.java).setup().get()
        var intent: Intent? = null
        // Polls up to 200 times, 20 ms apart, so about 4 s. The click is retried until an intent
        // carrying source key "20001" is started. If none comes, intent stays null and the !!
        // below fails the test.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // While the fragment keyed "20001" or its view is missing, the safe calls skip the
            // click and the loop tries again.
            review.pagerAdapter.fragments["20001"]?.view?.findViewById<View>(R.id.tv_review_legend_normal)?.performClick()
            intent = shadowOf(app).nextStartedActivity
            if (intent?.getStringExtra("extra_source_key") == "20001") break
            Thread.sleep(20)
        }
        assertEquals(StudyWordsIndexActivity::class.java.name, intent!!.component!!.className)

        val index = Robolectric.buildActivity(StudyWordsIndexActivity::class.java, intent).setup().get()
        val pager = index.findViewById<ViewPager2>(R.id.words_view_pager)
        var list: ReviewWordsListFragment? = null
        // Only a list fragment in filter mode 1 whose adapter already holds data counts; an empty
        // one or another tab's fragment is passed over.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            list = index.supportFragmentManager.fragments.filterIsInstance<ReviewWordsListFragment>()
                .firstOrNull { it.listViewModel.filterMode == 1 && (it.wordAdapter?.data?.size ?: 0) > 0 }
            if (list != null) break
            Thread.sleep(20)
        }
        // all, not mastered, learning, mastered: the legend's tab is the page of that ordinal
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        // The title's count of 2 matches the two uwids asserted below.
        assertEquals(index.getString(R.string.review_title_count, index.getString(R.string.review_plan_words), 2),
            index.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        val words = list!!.wordAdapter!!.data.filterIsInstance<WordIndexInfo>().map { it.uwid }
        assertEquals(listOf("100000001", "100000002"), words)
        // the letter header is one row high, so every row of the tab is laid out on the screen
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        // Exact 1080x1920 specs make the list create its rows; childCount equal to itemCount means
        // no row was left off the screen.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        assertEquals(list.wordAdapter!!.itemCount, rows.childCount)
    }

    @Test
    fun afterTwoCardsTheLearningTabListsTheTwoStudiedWords() {
        val main = planTheShippedBook(server, 2)
        waitFor("the plan's words in the column") { memorizeColumn(main).findViewById<View>(R.id.need_memorize_word_num).visibility == View.VISIBLE }
        // Drains the started-activity queue, so the next started intent taken below is the one the
        // following click starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) { }
        memorizeColumn(main).findViewById<View>(R.id.memorize_word_ll).performClick()
        val review = Robolectric.buildActivity(UserReviewIndexActivity::class.java, nextStarted()).setup().get()
        fun page() = review.supportFragmentManager.fragments.filterIsInstance<StudyReviewFragment>().firstOrNull { it.view != null }?.requireView()
        // Start must be enabled and carry the plan-start label, which shows today's plan is loaded
        // and not yet begun.
        waitFor("today's plan") { page()?.findViewById<TextView>(R.id.btn_review_home_start)?.let { it.isEnabled && it.text == review.getString(R.string.review_plan_start) } == true }
        page()!!.findViewById<View>(R.id.btn_review_home_start).performClick()
        val cards = Robolectric.buildActivity(ReviewStudyActivity::class.java, nextStarted()).setup().get()
        waitFor("today's two words") { cards.viewModel.words.value?.size == 2 }
        val studied = cards.viewModel.words.value!!.map { it.uwid }
        // one known, one not
        cards.findViewById<View>(R.id.tv_review_know).performClick()
        cards.findViewById<View>(R.id.tv_review_unknown).performClick()
        // Once a card has been answered the Start label no longer reads plan-start, which marks
        // the page as reloaded after the cards.
        waitFor("the page again") { page()?.findViewById<TextView>(R.id.btn_review_home_start)?.text != review.getString(R.string.review_plan_start) }
        page()!!.findViewById<View>(R.id.tv_review_legend_learning).performClick()
        val index = Robolectric.buildActivity(StudyWordsIndexActivity::class.java, nextStarted()).setup().get()
        var learning: ReviewWordsListFragment? = null
        waitFor("the learning tab's words") {
            learning = index.supportFragmentManager.fragments.filterIsInstance<ReviewWordsListFragment>()
                .firstOrNull { it.listViewModel.filterMode == 2 && (it.wordAdapter?.data?.size ?: 0) > 0 }
            learning != null
        }
        // Page 2 is the learning tab, in the same order as the filter modes.
        assertEquals(2, index.findViewById<ViewPager2>(R.id.words_view_pager).currentItem)
        // the two words studied are being learned; none is mastered yet
        assertEquals(studied.toSet(), learning!!.wordAdapter!!.data.filterIsInstance<WordIndexInfo>().map { it.uwid }.toSet())
    }
}
