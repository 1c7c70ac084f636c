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
import welderex.hub.installTwoWordPlan

/** The review page's "not mastered" legend opens the plan's word index on that tab, listing the plan's words. */
@RunWith(RobolectricTestRunner::class)
class StudyWordsIndexActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun theLegendOpensThePlansWordsOnItsTab() {
        installTwoWordPlan()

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
        // the letter header is one row high, so every row of the tab is laid out on the screen
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        assertEquals(list.wordAdapter!!.itemCount, rows.childCount)
    }
}
