package cn.telleto.android.digitize.module.exam.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import org.json.JSONArray
import org.json.JSONObject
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
import welderex.hub.installDictionary
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WordExamActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Before
    fun planOfTwoDictionaryWords() {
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
        DBReviewApi.addReviewPlan2(ReviewCategoryChildBean().apply { indexkey = "20001"; limit = 15; order = 502; units = mutableListOf("20001-1") })
    }

    @Test
    fun choosingTheRightMeaningRecordsTheAnswerAndMovesOnToTheNextWord() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WordExamActivity::class.java).putExtra("extra_book_id", "20001")
        val activity = Robolectric.buildActivity(WordExamActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.vp_word_exam)
        var fragment: ExamTestSelectionFragment? = null
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<ExamTestSelectionFragment>().firstOrNull { it.isResumed }
            if (fragment?.getViewModel()?.options?.value?.isNotEmpty() == true) break
            Thread.sleep(10)
        }
        // Two words of the plan, then the result page.
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        val page = fragment!!
        val options = page.getViewModel().options.value!!
        assertEquals(2, options.size)

        val rv = page.requireView().findViewById<RecyclerView>(R.id.rv_exam_selection_option)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        val right = options.indexOfFirst { it.uwid == "100000001" }
        rv.findViewHolderForAdapterPosition(right)!!.itemView.performClick()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals(listOf("100000001" to 1), activity.getViewModel().answeredList)
        assertEquals(1, pager.currentItem)
    }
}
