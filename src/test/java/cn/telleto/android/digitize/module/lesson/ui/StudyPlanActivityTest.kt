/*
 * Checks the study plan list against a plan stored straight in the database. The test stores one
 * plan, opens the list activity and lays out its RecyclerView. It then checks the first row's info
 * line and that clicking the row starts the card activity for that plan's book. The @Before step
 * runs first, so the plan is written to a newly opened database.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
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
class StudyPlanActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Before
    fun freshDatabase() {
        // Clears the provider's cached "database" field by reflection, so the next access cannot
        // reuse a database left by an earlier test and opens one with the schema set next.
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
    }

    @Test
    fun planIsListedAndOpensItsWordReview() {
        DBReviewApi.addReviewPlan2(ReviewCategoryChildBean().apply {
            indexkey = "b1"; title = "Book One"; limit = 15; order = 502; units = mutableListOf("b1-1")
        })
        val activity = Robolectric.buildActivity(StudyPlanActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycle_view)
        // Without a window the RecyclerView creates no rows until it is measured and laid out, and
        // getChildAt(0) would be null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.getChildAt(0)
        val plan = DBReviewApi.getReviewSourceList().single()
        // The count is read back from the stored source list; 15 is the limit stored above.
        assertEquals(activity.getString(R.string.exam_plan_info, plan.count, 15), row.findViewById<TextView>(R.id.tv_plan_info).text.toString())

        row.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReviewStudyActivity::class.java.name, next.component!!.className)
        assertEquals("b1", next.getStringExtra("extra_book_id"))
    }
}
