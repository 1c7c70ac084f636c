/*
 * Seeds a fresh database with one book, a review plan and three learning records, then opens the
 * exam result share page and checks the figures it shows. Two records are stamped today, w1 with
 * status 1 and w2 with status 0. The third, w3, is stamped one day earlier with status 1. The test
 * polls the looper until the today count is filled, then compares every figure. The expected
 * values follow from those rows: 2 today, 1 right, 50 percent, 3 words and 2 days.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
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
import welderex.hub.TimeUtil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExamResultShareActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Before
    fun planWithTodaysAndYesterdaysRecords() {
        // Same reflective reset of the database singleton, so the schema set next applies to a
        // newly built database.
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        val json = """{"10008":{"title":"Book One","list":["10008-1"],"bookType":0,"wordCount":40}}"""
        val db = DatabaseProvider.getDatabase(false)!!
        db.execSQL("replace into table_product_list_info(dtype,data) values(?,?)", arrayOf<Any?>("10008", json.toByteArray()))
        DatabaseApi.loadBookMap()
        DBReviewApi.addReviewPlan2(ReviewCategoryChildBean().apply { indexkey = "10008"; limit = 15; order = 502; units = mutableListOf("10008-1") })
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        // Divided by 1000 so zero_time and modify_time are stored as seconds; today minus 86400
        // below is then exactly one day earlier.
        val today = TimeUtil.getTodayZeroTime() / 1000
        // Writes one learning row for the current user and book 10008. Replace into lets a
        // repeated uwid overwrite its row instead of failing. Every row has state 1 and a
        // modify_time equal to its day.
        fun record(uwid: String, status: Int, day: Long) = db.execSQL(
            "replace into table_learning_info(uid,source,uwid,status,zero_time,state,modify_time) VALUES(?,?,?,?,?,?,?);",
            arrayOf<Any?>(uid, "10008", uwid, status, day, 1, day)
        )
        record("w1", 1, today)
        record("w2", 0, today)
        // w3 sits on yesterday, so the records span two distinct days while only w1 and w2 count
        // for today.
        record("w3", 1, today - 86400)
    }

    @Test
    fun theResultPageShowsTodaysReviewOfThePlan() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExamResultShareActivity::class.java).putExtra("extra_book_id", "10008")
        val activity = Robolectric.buildActivity(ExamResultShareActivity::class.java, intent).setup().get()
        val today = activity.findViewById<TextView>(R.id.tv_review_today_count)
        // Up to 300 rounds, each advancing the looper 50 ms of virtual time and sleeping 10 ms,
        // because the counts load asynchronously; an empty text means the load has not finished.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (today.text.isNotEmpty()) break
            Thread.sleep(10)
        }
        assertEquals("2", today.text.toString())
        assertEquals("1", activity.findViewById<TextView>(R.id.tv_review_right_count).text.toString())
        // One right answer (w1) out of two reviewed today (w1, w2) gives 1 / 2 = 50 percent.
        assertEquals("50", activity.findViewById<TextView>(R.id.tv_review_percent_count).text.toString())
        // Counts all three records, including yesterday's w3.
        assertEquals("3", activity.findViewById<TextView>(R.id.tv_review_words_count).text.toString())
        assertEquals("2", activity.findViewById<TextView>(R.id.tv_review_days_count).text.toString())
        assertEquals("Book One", activity.findViewById<TextView>(R.id.tv_result_title).text.toString())
    }
}
