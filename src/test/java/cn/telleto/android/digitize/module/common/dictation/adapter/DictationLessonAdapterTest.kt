/*
 * Drives DictationLessonAdapter under Robolectric with two lessons, and checks how row taps and
 * select-icon taps build the selection in multi-pick and single-pick modes. It also checks how a
 * lesson's word count and description show. rows() binds both rows through the adapter's own
 * view-holder calls, after setting lessonProvider and the data; each test then taps those views
 * and reads selectedLessons and the listeners.
 */
package cn.telleto.android.digitize.module.common.dictation.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import cn.telleto.android.digitize.module.training.adapter.TrainingAdapterTestApp
import cn.telleto.android.digitize.pojo.MemorizeDictInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Picking the lessons of a book for a dictation list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TrainingAdapterTestApp::class)
class DictationLessonAdapterTest {

    /**
     * L1 lists two words and L2 one, which is the count shown in a row. JUnit builds a new test
     * instance per test, so the description change in the percent-sign test stays in that test.
     */
    private val lessons = mapOf(
        "L1" to MemorizeDictInfo().apply { id = "L1"; title = "第一课"; selectList = arrayListOf("u1", "u2"); desc = "春天、花朵" },
        "L2" to MemorizeDictInfo().apply { id = "L2"; title = "第二课"; selectList = arrayListOf("u3"); desc = "小河" },
    )

    /**
     * The RecyclerView is never laid out; it only serves as the parent for onCreateViewHolder, and
     * each holder is bound to its position directly.
     */
    private fun rows(adapter: DictationLessonAdapter): List<View> {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // getValue throws for an id missing from the map, so the adapter may only ask for L1 or
        // L2.
        adapter.lessonProvider = { lessons.getValue(it) }
        adapter.setNewData(mutableListOf("L1", "L2"))
        return (0 until 2).map { i ->
            adapter.onCreateViewHolder(list, adapter.getItemViewType(i)).also { adapter.onBindViewHolder(it, i) }.itemView
        }
    }

    @Test
    fun rowTapsCollectLessonsWhenSeveralMayBePicked() {
        val adapter = DictationLessonAdapter(true)
        var changes = 0
        adapter.completeListener = { changes++ }
        // Three taps follow: L1 added, L2 added, L1 removed. Each fires completeListener once,
        // hence the count of 3.
        val (first, second) = rows(adapter)

        first.performClick()
        second.performClick()
        // The selection keeps the order of the taps.
        assertEquals(listOf("L1", "L2"), adapter.selectedLessons.map { it.id })
        first.performClick()
        assertEquals(listOf("L2"), adapter.selectedLessons.map { it.id })
        assertEquals(3, changes)
    }

    @Test
    fun singlePickKeepsOneLessonAndRowTapsReportIt() {
        val adapter = DictationLessonAdapter(false)
        val reported = ArrayList<String?>()
        adapter.selectListener = { reported.add(it.id) }
        val (first, second) = rows(adapter)

        // In single-pick mode, ticking L2 after L1 replaces L1, so only L2 stays selected.
        first.findViewById<View>(R.id.iv_image_select).performClick()
        second.findViewById<View>(R.id.iv_image_select).performClick()
        assertEquals(listOf("L2"), adapter.selectedLessons.map { it.id })

        // A tap on the row itself reports its lesson through selectListener without selecting it,
        // so L1 stays out of the selection.
        first.performClick()
        assertEquals(listOf("L1"), reported)
        assertTrue(adapter.selectedLessons.none { it.id == "L1" })
    }

    @Test
    fun aLessonDescribedWithAPercentSignShowsItsText() {
        lessons.getValue("L2").desc = "100%"
        val (_, second) = rows(DictationLessonAdapter(true))
        // L2 lists one word, hence "1 词"; the percent sign shows as typed.
        assertEquals("1 词 : 100%", second.findViewById<TextView>(R.id.btn_unit_desc).text.toString())
    }
}
