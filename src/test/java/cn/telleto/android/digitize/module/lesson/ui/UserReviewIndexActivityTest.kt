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
import org.robolectric.RuntimeEnvironment
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider

@RunWith(RobolectricTestRunner::class)
class UserReviewIndexActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Before
    fun planOnAStoredBook() {
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        val json = """{"60001":{"title":"Book One","list":["60001-1"],"bookType":0,"wordCount":20},"60001-1":{"title":"Unit 1","wordCount":20}}"""
        DatabaseProvider.getDatabase(false)!!.execSQL("replace into table_product_list_info(dtype,data) values(?,?)", arrayOf<Any?>("60001", json.toByteArray()))
        DatabaseApi.loadBookMap()
        DBReviewApi.addReviewPlan2(ReviewCategoryChildBean().apply {
            indexkey = "60001"; title = "Book One"; limit = 10; order = 502; units = mutableListOf("60001-1")
        })
    }

    @Test
    fun dailyReviewShowsAPageForEachPlannedBook() {
        val activity = Robolectric.buildActivity(UserReviewIndexActivity::class.java).setup().get()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.pagerAdapter.itemCount > 0) break
            Thread.sleep(20)
        }
        assertEquals(listOf("60001"), activity.pagerAdapter.fragmentKeys)
    }

    @Test
    fun thePlanEditorStoresANewDailyLimit() {
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "42"; auth = "token" })
        planOnAStoredBook()
        val activity = Robolectric.buildActivity(UserReviewIndexActivity::class.java).setup().get()
        var page: StudyReviewFragment? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            page = activity.supportFragmentManager.fragments.filterIsInstance<StudyReviewFragment>().firstOrNull { it.view != null }
            if (page != null) break
            Thread.sleep(20)
        }
        page!!.requireView().findViewById<View>(R.id.tv_review_plan_edit).performClick()
        val window = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
        window.findViewById<EditText>(R.id.tv_review_edit_source_limit).setText("25")
        window.findViewById<View>(R.id.btn_review_edit_confirm).performClick()
        assertEquals(25, DBReviewApi.loadReviewCategory("60001")!!.limit)
    }
}
