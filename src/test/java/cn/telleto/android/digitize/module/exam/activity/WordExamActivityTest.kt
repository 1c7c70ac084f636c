package cn.telleto.android.digitize.module.exam.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment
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
import welderex.hub.installTwoWordPlan
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WordExamActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Before
    fun planOfTwoDictionaryWords() {
        installTwoWordPlan()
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

        // the asked word stands above its choices
        assertEquals("apple", page.requireView().findViewById<TextView>(R.id.tv_exam_selection_word).text.toString())
        val rv = page.requireView().findViewById<RecyclerView>(R.id.rv_exam_selection_option)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        val right = options.indexOfFirst { it.uwid == "100000001" }
        rv.findViewHolderForAdapterPosition(right)!!.itemView.performClick()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals(listOf("100000001" to 1), activity.getViewModel().answeredList)
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun answeringEveryWordOpensTheResultOfThePlan() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WordExamActivity::class.java).putExtra("extra_book_id", "20001")
        val activity = Robolectric.buildActivity(WordExamActivity::class.java, intent).setup().get()
        for (word in 0 until 2) {
            var page: ExamTestSelectionFragment? = null
            for (i in 0 until 300) {
                shadowOf(Looper.getMainLooper()).idle()
                page = activity.supportFragmentManager.fragments.filterIsInstance<ExamTestSelectionFragment>()
                    .firstOrNull { it.isResumed && it.getViewModel().options.value?.isNotEmpty() == true && it.getViewModel().currentUwid !in activity.getViewModel().answeredList.map { a -> a.first } }
                if (page != null) break
                Thread.sleep(10)
            }
            val rv = page!!.requireView().findViewById<RecyclerView>(R.id.rv_exam_selection_option)
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1920)
            val right = page.getViewModel().options.value!!.indexOfFirst { it.uwid == page.getViewModel().currentUwid }
            rv.findViewHolderForAdapterPosition(right)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        }
        assertEquals(2, activity.getViewModel().answeredList.size)
        val result = shadowOf(activity).nextStartedActivity
        assertEquals(ExamResultShareNewActivity::class.java.name, result.component!!.className)
        val page = Robolectric.buildActivity(ExamResultShareNewActivity::class.java, result).setup().get()
        assertEquals("Book Two", page.findViewById<TextView>(R.id.tv_share_title).text.toString())
    }
}
