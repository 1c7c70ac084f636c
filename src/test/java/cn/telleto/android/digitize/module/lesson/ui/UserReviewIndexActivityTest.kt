/*
 * Tests the daily review activity, whose pager holds one StudyReviewFragment per review plan,
 * listed by plan key in pagerAdapter.fragmentKeys. @Before stores a book record and a plan for it
 * in a fresh database; other tests instead plan the shipped book against the local server. The
 * tests cover the page list and reloads requested through pageState.textValue while a load runs.
 * They also cover the plan editor popup that stores order and limit, returning from the card
 * activity, the Continue label, and a reset that syncs the plan to the server. Pages load
 * asynchronously, so each check polls the main looper until its view state appears.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.os.Looper
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.init.RepoInit
import org.junit.Assert.assertEquals
import org.junit.Before
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Rule
import androidx.viewpager2.widget.ViewPager2
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider
import welderex.hub.LocalServerRule
import welderex.hub.waitFor
import welderex.hub.nextStarted
import welderex.hub.touch
import welderex.hub.planTheShippedBook
import welderex.hub.memorizeColumn
import org.junit.Assert.assertTrue
import com.google.android.material.button.MaterialButton
import com.welderex.framework.api.WelderexAppEnvApi
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserReviewIndexActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Before
    fun planOnAStoredBook() {
        // Drops the cached database by reflection, so this test's tables are created from scratch
        // with the schema set next.
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        // The book record: key 60001 with one unit, 60001-1, of 20 words. It is stored as bytes
        // under dtype 60001, and "replace into" writes over a conflicting row instead of failing.
        val json = """{"60001":{"title":"Book One","list":["60001-1"],"bookType":0,"wordCount":20},"60001-1":{"title":"Unit 1","wordCount":20}}"""
        DatabaseProvider.getDatabase(false)!!.execSQL("replace into table_product_list_info(dtype,data) values(?,?)", arrayOf<Any?>("60001", json.toByteArray()))
        // The book map is loaded after the row is written, so it already holds 60001 when the plan
        // naming that book is added.
        DatabaseApi.loadBookMap()
        // Limit 10, order 502 and unit 60001-1 set here reappear at the end of the value the reset
        // test expects on the server, "10_502_60001-1#".
        DBReviewApi.addReviewPlan2(ReviewCategoryChildBean().apply {
            indexkey = "60001"; title = "Book One"; limit = 10; order = 502; units = mutableListOf("60001-1")
        })
    }

    @Test
    fun dailyReviewShowsAPageForEachPlannedBook() {
        val activity = Robolectric.buildActivity(UserReviewIndexActivity::class.java).setup().get()
        // Polls up to 100 times, 20 ms apart, and stops as soon as any page exists.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.pagerAdapter.itemCount > 0) break
            Thread.sleep(20)
        }
        assertEquals(listOf("60001"), activity.pagerAdapter.fragmentKeys)
    }

    @Test
    fun aBookAddedInThePickerWhileThePageLoadsLeavesOnePageABook() {
        val activity = Robolectric.buildActivity(UserReviewIndexActivity::class.java).setup().get()
        // the "+" goes back to the picker, which posts "all" once a book is added, here while the first load runs
        activity.findViewById<View>(R.id.iv_toolbar_right1).performClick()
        assertEquals(MemorizeSelectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Sets "all" as the picker would, right after the activity is built, so this second load
        // overlaps the first one.
        activity.pageState!!.textValue.value = "all"
        val pager = activity.findViewById<ViewPager2>(R.id.vp_review_index)
        // About 1 s of layout and idling lets both loads finish; ViewPager2 only attaches page
        // fragments once it has been measured and laid out.
        for (i in 0 until 50) {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("60001"), activity.pagerAdapter.fragmentKeys)
        // One key is not enough: a second fragment left by the overlapping loads would fail this
        // count.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<StudyReviewFragment>().size)
    }

    /** The review page's card of the shipped book, laid out. */
    private fun page(activity: UserReviewIndexActivity): StudyReviewFragment {
        var page: StudyReviewFragment? = null
        waitFor("the plan's page") {
            page = activity.supportFragmentManager.fragments.filterIsInstance<StudyReviewFragment>().firstOrNull { it.view != null }
            // The page counts as ready only when its main content is visible; page keeps the
            // fragment found in the last poll.
            page?.requireView()?.findViewById<View>(R.id.ll_review_main_content)?.visibility == View.VISIBLE
        }
        return page!!
    }

    @Test
    fun thePlanEditorShowsTheStoredPlanAndStoresANewOrder() {
        // The 3 passed here is asserted below as the plan's limit, both in the editor and in the
        // stored plan.
        val main = planTheShippedBook(server, 3)
        waitFor("the plan's words in the column") { memorizeColumn(main).findViewById<View>(R.id.need_memorize_word_num).visibility == View.VISIBLE }
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) { }
        memorizeColumn(main).findViewById<View>(R.id.memorize_word_ll).performClick()
        val activity = Robolectric.buildActivity(UserReviewIndexActivity::class.java, nextStarted()).setup().get()
        fun order() = page(activity).requireView().findViewById<TextView>(R.id.review_table_order).text.toString()
        // The shipped book's plan starts in A to Z order.
        assertEquals(activity.getString(R.string.plan_order_atoz), order())
        // a finger on the page's Edit, then on [chip] and Confirm: the plan stores [code] and the page shows its order
        fun storeOrder(chip: Int, code: Int, shown: Int) {
            touch(page(activity).requireView().findViewById(R.id.tv_review_plan_edit))
            val window = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
            assertEquals(activity.getString(R.string.review_plan_edit), window.findViewById<TextView>(R.id.tv_dialog_title).text.toString())
            assertEquals("3", window.findViewById<EditText>(R.id.tv_review_edit_source_limit).text.toString())
            assertEquals(activity.getString(shown), window.findViewById<TextView>(chip).text.toString())
            touch(window.findViewById(chip))
            touch(window.findViewById(R.id.btn_review_edit_confirm))
            // The stored order is 503 after the Z to A chip and 504 after the random chip, per the
            // calls below; the limit of 3 stays unchanged.
            assertEquals(code, DBReviewApi.loadReviewCategory("5100-t1")!!.order)
            assertEquals(3, DBReviewApi.loadReviewCategory("5100-t1")!!.limit)
            waitFor("the new order on the page") { order() == activity.getString(shown) }
        }
        // The calls run in turn, so the second edit starts from the Z to A order stored by the
        // first.
        storeOrder(R.id.chip_plan_order_desc, 503, R.string.plan_order_ztoa)
        storeOrder(R.id.chip_plan_order_random, 504, R.string.plan_order_random)
    }

    @Test
    fun afterABackPressOrTheLastCardTheReviewPageShowsThePlanAgain() {
        planTheShippedBook(server, 3)
        val review = Robolectric.buildActivity(UserReviewIndexActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // the page's Start opens today's cards; [leave] closes them and the page comes back, laid out and idled
        fun cardsAndBack(leave: (ReviewStudyActivity) -> Unit) {
            while (app.nextStartedActivity != null) { }
            page(review.get()).requireView().findViewById<View>(R.id.btn_review_home_start).performClick()
            var toCards: android.content.Intent? = null
            waitFor("the cards") { toCards = app.nextStartedActivity; toCards != null }
            assertEquals(ReviewStudyActivity::class.java.name, toCards!!.component!!.className)
            // Pausing, saving state and stopping the review page, as happens when the cards cover
            // it, means the return below runs the restart path.
            review.pause().saveInstanceState(android.os.Bundle()).stop()
            val cards = Robolectric.buildActivity(ReviewStudyActivity::class.java, toCards).setup()
            waitFor("today's three words") { cards.get().viewModel.words.value?.size == 3 }
            leave(cards.get())
            assertTrue(cards.get().isFinishing)
            cards.pause()
            // Follows Android's order for leaving: the finishing card activity pauses, the page
            // below restarts and resumes, and only then are the cards stopped and destroyed.
            review.restart().start().resume()
            cards.stop().destroy()
            // After the return the page list is reloaded; it must again hold exactly the shipped
            // plan's key.
            waitFor("the page loaded again") { review.get().pagerAdapter.fragmentKeys == listOf("5100-t1") }
            page(review.get())
            // A reload must not add a second fragment for the same plan.
            waitFor("one card") { review.get().supportFragmentManager.fragments.filterIsInstance<StudyReviewFragment>().size == 1 }
        }
        @Suppress("DEPRECATION")
        cardsAndBack { it.onBackPressed() }
        // Three known answers finish the day's three cards, so the card activity closes itself,
        // which the isFinishing check asserts.
        cardsAndBack { cards -> repeat(3) { cards.findViewById<View>(R.id.tv_review_know).performClick() } }
    }

    @Test
    fun theBackKeyAfterAKnownCardLeavesTheReviewPageOnContinue() {
        planTheShippedBook(server, 3)
        val review = Robolectric.buildActivity(UserReviewIndexActivity::class.java).setup().get()
        fun start() = page(review).requireView().findViewById<TextView>(R.id.btn_review_home_start)
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) { }
        // a finger on Start, the page scrolled to it, opens today's cards
        touch(start())
        val cards = Robolectric.buildActivity(ReviewStudyActivity::class.java, nextStarted()).setup().get()
        waitFor("today's three words") { cards.viewModel.words.value?.size == 3 }
        cards.findViewById<View>(R.id.tv_review_know).performClick()
        @Suppress("DEPRECATION") cards.onBackPressed()
        // One known card followed by back leaves today's plan part-done, so Start reads Continue.
        waitFor("the page's Continue") { start().text == review.getString(R.string.review_plan_continue) }
    }

    @Test
    fun resettingAPlanInTheTestSettingsSendsItsReviewRecordsToTheServer() {
        // The server is started and the protocol and account set before the plan exists, so the
        // reset has a user, uid 42, to sync for.
        server.start()
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "42"; auth = "token" })
        // Runs the @Before setup again, now with the account in place.
        planOnAStoredBook()
        val activity = Robolectric.buildActivity(UserReviewIndexActivity::class.java).setup().get()
        waitFor("the plan's page") { activity.pagerAdapter.fragmentKeys == listOf("60001") }
        // the gear sits in the toolbar, above the pages
        val gear = activity.findViewById<View>(R.id.iv_toolbar_right2)
        // The gear's bottom edge must not pass the pager's top, which keeps the touch on the
        // toolbar and off the pages.
        assertTrue(gear.bottom <= activity.findViewById<View>(R.id.vp_review_index).top)
        touch(gear)
        waitFor("the test settings") { activity.supportFragmentManager.findFragmentByTag("ExamQuizSettingDialog")?.view != null }
        val settings = activity.supportFragmentManager.findFragmentByTag("ExamQuizSettingDialog")!!.requireView() as android.view.ViewGroup
        // Collects every MaterialButton in the dialog's view tree depth-first; a view that is
        // neither a button nor a group adds nothing.
        fun buttons(v: View): List<MaterialButton> = if (v is MaterialButton) listOf(v)
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } }.orEmpty()
        buttons(settings).first { it.text == activity.getString(R.string.exam_quiz_reset) }.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        waitFor("the plan on the server") {
            // Waits for the synced value under uid 42 whose tail repeats the limit, order and unit
            // stored in @Before.
            server.api.syncedValue("42", "user_tag_word_review_8012", "word_review_plan_60001")?.toString()?.endsWith("|10_502_60001-1#") == true
        }
        // two reloads in a row (a book added in the picker, the plan's page changed) read the plans before the next frame
        activity.pageState!!.textValue.value = "all"
        activity.pageState!!.textValue.value = "60001"
        // Waits on the viewModelScope's Job until none of its child coroutines is active, so both
        // reloads are finished. The loop fails after 20 s with a message instead of hanging.
        val loads = activity.homeViewModel.viewModelScope.coroutineContext[kotlinx.coroutines.Job]!!
        val end = System.currentTimeMillis() + 20000
        while (loads.children.any { it.isActive }) {
            assertTrue("timed out waiting for the reloads", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // After both reloads the plan's page must still come up with its content visible.
        page(activity)
    }
}
