/*
 * Stores book 10008 as product JSON, loads the book map, and adds a review plan on that book with
 * a limit of 15 over unit "10008-1". It then opens the test start screen for the book and checks
 * its title and plan line. Last, it checks that Start launches WordExamActivity with the same book
 * id. Before the schema is set and the database is fetched, the setup clears DatabaseProvider's
 * private database field by reflection.
 */
package cn.telleto.android.digitize.module.exam.activity

import android.content.Intent
import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider

@RunWith(RobolectricTestRunner::class)
class ExamStartSplitActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Before
    fun planOnAStoredBook() {
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        val json = """{"10008":{"title":"Book One","list":["10008-1"],"bookType":0,"wordCount":40}}"""
        // The book's JSON is stored as bytes under dtype "10008"; its title "Book One" is what the
        // start screen must show.
        DatabaseProvider.getDatabase(false)!!.execSQL("replace into table_product_list_info(dtype,data) values(?,?)", arrayOf<Any?>("10008", json.toByteArray()))
        // Runs after the insert, so the loaded book map includes 10008.
        DatabaseApi.loadBookMap()
        // The plan's limit of 15 is the second argument expected in the plan line below.
        DBReviewApi.addReviewPlan2(ReviewCategoryChildBean().apply { indexkey = "10008"; limit = 15; order = 502; units = mutableListOf("10008-1") })
    }

    @Test
    fun testStartShowsTheBookAndStartOpensTheTestOfThatPlan() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExamStartSplitActivity::class.java).putExtra("extra_book_id", "10008")
        val activity = Robolectric.buildActivity(ExamStartSplitActivity::class.java, intent).setup().get()
        assertEquals("Book One", activity.findViewById<TextView>(R.id.tv_exam_book_title).text.toString())
        val plan = DBReviewApi.loadReviewCategory("10008")!!
        // The count is read back from the stored plan, not written into the test, while 15 is the
        // limit given in setup.
        assertEquals(activity.getString(R.string.exam_plan_info, plan.count, 15), activity.findViewById<TextView>(R.id.tv_exam_plan_info).text.toString())

        activity.findViewById<android.view.View>(R.id.btn_exam_start).performClick()
        // nextStartedActivity takes the intent recorded by the Start click, which is checked for
        // its target class and book id.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WordExamActivity::class.java.name, next.component!!.className)
        assertEquals("10008", next.getStringExtra("extra_book_id"))
    }
}
