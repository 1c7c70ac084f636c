/*
 * Drives MemorizeSelectionActivity, the screen where a book is picked for a review plan, under
 * Robolectric against seeded database rows and a local server. It checks what a plan change leaves
 * in DBReviewApi and on screen. The books helper seeds one product-list row of JSON and loads the
 * book map, while the later tests start from planTheShippedBook. Each test finds a book's row in
 * the list adapter, fires the adapter's item listener for it, and presses a button in the
 * reviewPlanWindow popup. The list fills in after setup, so tests poll with looper idles, sleeps
 * or waitFor before reading it.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider
import welderex.hub.LocalServerRule
import welderex.hub.memorizeColumn
import welderex.hub.planTheShippedBook
import welderex.hub.waitFor
import android.widget.TextView
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MemorizeSelectionActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    /**
     * Sets up the one-book catalogue that pickingABookAndConfirmingStoresItsReviewPlan relies on;
     * it must run before the activity is built so the picker lists the seeded book.
     */
    fun books() {
        // Nulls the provider's private database field through reflection, so no earlier database
        // is held when the schema is set and getDatabase runs below.
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        // Saves an account with a uid and auth before anything reads the current user.
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "42"; auth = "token" })
        // Category 10004 lists book 10005, which has two units of 20 words each (40 in all); 10005
        // is the bookId the test later searches the adapter for.
        val json = """{"10004":{"title":"Primary","list":["10005"]},"10005":{"title":"Book One","list":["10005-1","10005-2"],"bookType":0,"wordCount":40},
            |"10005-1":{"title":"Unit 1","wordCount":20},"10005-2":{"title":"Unit 2","wordCount":20}}""".trimMargin()
        // "replace into" leaves a single row for dtype 10004 even if seeding repeats; the JSON is
        // stored as its bytes.
        DatabaseProvider.getDatabase(false)!!.execSQL("replace into table_product_list_info(dtype,data) values(?,?)", arrayOf<Any?>("10004", json.toByteArray()))
        DatabaseApi.loadBookMap()
    }

    @Test
    fun pickingABookAndConfirmingStoresItsReviewPlan() {
        books()
        val activity = Robolectric.buildActivity(MemorizeSelectionActivity::class.java).setup().get()
        // Polls at most 100 rounds, 20 ms apart (about 2 s), idling the looper each round; if no
        // book row shows, the loop just ends and indexOfFirst below yields -1.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.getListAdapter().data.any { it is StudyCategoryChildBean }) break
            Thread.sleep(20)
        }
        val adapter = activity.getListAdapter()
        val position = adapter.data.indexOfFirst { (it as? StudyCategoryChildBean)?.bookInfo?.bookId == "10005" }
        // Calls the item listener directly, so the row does not need to be laid out or visible.
        adapter.onItemClickListener!!.onItemClick(adapter, activity.findViewById(R.id.recycle_view), position)
        shadowOf(Looper.getMainLooper()).idle()
        val window = activity.reviewPlanWindow.value
        window.contentView.findViewById<View>(R.id.btn_review_edit_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val plans = DBReviewApi.getReviewSourceList()
        // Exactly one plan, for the only book in the seeded catalogue.
        assertEquals(listOf("10005"), plans.map { it.indexkey })
        // The count label is the memorize_plan_count string formatted with 1, matching the single
        // stored plan.
        assertEquals(activity.getString(R.string.memorize_plan_count, 1),
            activity.findViewById<android.widget.TextView>(R.id.tv_review_count).text.toString())
    }

    @Test
    fun onceTheShippedBookIsPlannedTheMemorizeColumnShowsItsWordsAndOpensTheReviewPage() {
        val main = planTheShippedBook(server, 3)
        // the picker's new plan reloads the home: today's 3 new words of the 51
        val words = { memorizeColumn(main).findViewById<TextView>(R.id.need_memorize_word_num) }
        // Polled because the home reloads after the plan is saved, not within this call.
        waitFor("the plan's words in the column") { words().visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.review_today_format, 3), words().text.toString())
        memorizeColumn(main).findViewById<View>(R.id.memorize_word_ll).performClick()
        // Tapping the column must start the review index screen as the next recorded launch.
        assertEquals(UserReviewIndexActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePickersInPlanMarkFollowsADeletedAndASavedPlan() {
        planTheShippedBook(server, 3)
        val picker = Robolectric.buildActivity(MemorizeSelectionActivity::class.java).setup().get()
        val adapter = picker.getListAdapter()
        val list = picker.findViewById<RecyclerView>(R.id.recycle_view)
        // Recomputed on each call, since the adapter's rows may be rebuilt after a plan is deleted
        // or saved.
        fun book() = adapter.data.indexOfFirst { (it as? StudyCategoryChildBean)?.bookInfo?.bookId == "5100-t1" }
        fun marked(): Boolean {
            // Measuring and laying out at a fixed 1080×20000 px makes the RecyclerView bind its
            // rows; without it findViewHolderForAdapterPosition has no holder to return.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            shadowOf(Looper.getMainLooper()).idle()
            return list.findViewHolderForAdapterPosition(book())!!.itemView.findViewById<View>(R.id.iv_book_selected).visibility == View.VISIBLE
        }
        // book() >= 0 is tested first, so marked() never looks up a view holder at position -1.
        waitFor("the planned book marked") { book() >= 0 && marked() }
        fun edit(button: Int) {
            adapter.onItemClickListener!!.onItemClick(adapter, list, book())
            picker.reviewPlanWindow.value.contentView.findViewById<View>(button).performClick()
        }
        // Deleting must remove the stored category and hide the selected mark; confirming
        // afterwards must bring both back.
        edit(R.id.btn_review_edit_delete)
        assertNull(DBReviewApi.loadReviewCategory("5100-t1"))
        assertFalse(marked())
        edit(R.id.btn_review_edit_confirm)
        assertTrue(marked())
    }

    @Test
    fun thePlansStudyDateOpensTheDatePickerAndThePickedDaySetsTheWordsADay() {
        planTheShippedBook(server, 3)
        val picker = Robolectric.buildActivity(MemorizeSelectionActivity::class.java).setup().get()
        val adapter = picker.getListAdapter()
        waitFor("the planned book") { adapter.data.any { (it as? StudyCategoryChildBean)?.bookInfo?.bookId == "5100-t1" } }
        adapter.onItemClickListener!!.onItemClick(adapter, picker.findViewById(R.id.recycle_view), adapter.data.indexOfFirst { (it as? StudyCategoryChildBean)?.bookInfo?.bookId == "5100-t1" })
        val window = picker.reviewPlanWindow.value.contentView
        // the study date's text opens the date picker; the user picks the day 20 days ahead and confirms
        window.findViewById<View>(R.id.et_review_edit_source_remain).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the date text must add exactly one DatePickerDialog to the activity's fragments.
        val dates = picker.supportFragmentManager.fragments.filterIsInstance<com.wdullaer.materialdatetimepicker.date.DatePickerDialog>().single()
        // The target day is 20 days after now in the default calendar, and it is formatted in the
        // default locale below, so both sides agree on the date.
        val day = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, 20) }
        // Selects the day as the user would, then presses the dialog's OK button to deliver it.
        dates.onDayOfMonthSelected(day[java.util.Calendar.YEAR], day[java.util.Calendar.MONTH], day[java.util.Calendar.DAY_OF_MONTH])
        dates.requireView().findViewById<View>(R.id.mdtp_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the window shows the day and the words a day that finish the book's 51 words by then
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(day.time), window.findViewById<TextView>(R.id.et_review_edit_source_remain).text.toString())
        assertEquals("9", window.findViewById<TextView>(R.id.tv_review_edit_source_limit).text.toString())
        window.findViewById<View>(R.id.btn_review_edit_confirm).performClick()
        // Confirming stores the limit the window showed, so the saved category carries the same 9.
        assertEquals(9, DBReviewApi.loadReviewCategory("5100-t1")!!.limit)
    }
}
