package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider
import welderex.hub.installDictionary

/** The review page's "not mastered" legend opens the plan's word index on that tab, listing the plan's words. */
@RunWith(RobolectricTestRunner::class)
class StudyWordsIndexActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun theLegendOpensThePlansWordsOnItsTab() {
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        val json = """{"20001":{"title":"Book Two","list":["20001-1"],"bookType":0,"wordCount":2},""" +
            """"20001-1":{"title":"Unit 1","bookType":0,"course":[{"index":1,"name":"Lesson 1","count":2}]}}"""
        DatabaseProvider.getDatabase(false)!!.execSQL("replace into table_product_list_info(dtype,data) values(?,?)", arrayOf<Any?>("20001", json.toByteArray()))
        DatabaseApi.loadBookMap()
        installDictionary(
            JSONObject()
                .put("20001-1-1.index", JSONArray(listOf("100000001", "100000002")))
                .put("100000001", JSONObject("""{"uwid":"100000001","word":"apple","chdef":"苹果"}"""))
                .put("100000002", JSONObject("""{"uwid":"100000002","word":"banana","chdef":"香蕉"}"""))
        )
        DBReviewApi.addReviewPlan2(ReviewCategoryChildBean().apply { indexkey = "20001"; title = "Book Two"; limit = 15; order = 502; units = mutableListOf("20001-1") })

        val app = RuntimeEnvironment.getApplication()
        val review = Robolectric.buildActivity(UserReviewIndexActivity::class.java).setup().get()
        var intent: Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            review.pagerAdapter.fragments["20001"]?.view?.findViewById<View>(R.id.tv_review_legend_normal)?.performClick()
            intent = shadowOf(app).nextStartedActivity
            if (intent?.getStringExtra("extra_source_key") == "20001") break
            Thread.sleep(20)
        }
        assertEquals(StudyWordsIndexActivity::class.java.name, intent!!.component!!.className)

        val index = Robolectric.buildActivity(StudyWordsIndexActivity::class.java, intent).setup().get()
        val pager = index.findViewById<ViewPager2>(R.id.words_view_pager)
        var list: ReviewWordsListFragment? = null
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
        assertEquals(index.getString(R.string.review_title_count, index.getString(R.string.review_plan_words), 2),
            index.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        val words = list!!.wordAdapter!!.data.filterIsInstance<WordIndexInfo>().map { it.uwid }
        assertEquals(listOf("100000001", "100000002"), words)
    }
}
