/*
 * Binds single rows of the two dictation adapters, away from any screen, and checks what a unit
 * row shows given its free flag, the adapter's purchase flag and the studied and word counts.
 * row() gives the adapter a one-item list, then creates and binds the holder for position 0 and
 * returns its view. That way each assertion sees exactly what binding one TrainingEntity produced.
 * A minimal application subclass with empty hooks is set through @Config, so the tests run without
 * the app's real startup.
 */
package cn.telleto.android.digitize.module.training.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import cn.telleto.android.digitize.pojo.TrainingEntity
import cn.telleto.android.digitize.widgets.view.CircleStateView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.base.AppBaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Empty overrides of the three startup hooks, so no components, environment values or services are
 * set up.
 */
class TrainingAdapterTestApp : AppBaseApplication() {
    override fun initComponents() {}
    override fun addEnvParams(env: HashMap<String, String>) {}
    override fun initServices() {}
}

/** The unit list of a listening-writing plan: free units and a purchase open a unit, others stay locked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TrainingAdapterTestApp::class)
class TrainingUnitAdapterTest {

    /**
     * The id and title stay fixed; only the free flag, the studied count and the word count change
     * between cases.
     */
    private fun unit(free: Boolean, studied: Int, words: Int) = TrainingEntity().apply {
        id = "fytx_u1"; word = "第一单元 声母"; this.free = free; hasStudyCount = studied; childrennum = words
    }

    private fun row(adapter: com.chad.library.adapter.base.BaseQuickAdapter<Any?, com.chad.library.adapter.base.BaseViewHolder>, unit: TrainingEntity): View {
        val context = RuntimeEnvironment.getApplication()
        // The RecyclerView parent needs a layout manager, because RecyclerView cannot generate
        // layout params for the inflated row without one.
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        adapter.setNewData(mutableListOf<Any?>(unit))
        // The view type is taken from position 0, so the adapter's own type choice picks the row
        // layout.
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder.itemView
    }

    @Test
    fun freeUnitShowsItsStudiedWords() {
        val view = row(FytxDictationAdapter(), unit(free = true, studied = 2, words = 3))
        assertEquals("第一单元 声母", view.findViewById<TextView>(R.id.rect_main_study_title).text.toString())
        // Progress reads studied/words, so 2 studied of 3 words shows "2/3".
        assertEquals("2/3", view.findViewById<TextView>(R.id.rect_main_progress).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.rect_main_lock).visibility)
    }

    @Test
    fun lockedUnitOpensOnlyAfterPurchase() {
        // Not free and not purchased: the lock shows and the progress text is hidden.
        val locked = row(FytxDictationAdapter(), unit(free = false, studied = 0, words = 2))
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.rect_main_lock).visibility)
        assertEquals(View.GONE, locked.findViewById<View>(R.id.rect_main_progress).visibility)

        // Purchase is a flag on the adapter, not on the unit. Once set, the same non-free unit
        // unlocks and shows the not-studied text in place of a count.
        val bought = row(FytxDictationAdapter().apply { purchased = true }, unit(free = false, studied = 0, words = 2))
        assertEquals(View.GONE, bought.findViewById<View>(R.id.rect_main_lock).visibility)
        assertEquals(
            bought.context.getString(R.string.lesson_group_not_studyed),
            bought.findViewById<TextView>(R.id.rect_main_progress).text.toString()
        )
    }

    @Test
    fun hfshyyscRingShowsTheStudiedShareCappedAtAll() {
        val quarter = row(HfshyyscDictationAdapter(), unit(free = true, studied = 1, words = 4))
        // The ring shows studied * 100 / words as a percentage: 1 of 4 gives 25.
        assertEquals(25, quarter.findViewById<CircleStateView>(R.id.circleStateView).progress)

        val over = row(HfshyyscDictationAdapter(), unit(free = true, studied = 5, words = 4))
        // Five studied of four words would be 125, but the ring caps it at 100.
        assertEquals(100, over.findViewById<CircleStateView>(R.id.circleStateView).progress)

        val locked = row(HfshyyscDictationAdapter(), unit(free = false, studied = 4, words = 4))
        // A locked unit shows 0 even with every word studied, and its ring carries a glyph text in
        // place of a percentage.
        assertEquals(0, locked.findViewById<CircleStateView>(R.id.circleStateView).progress)
        assertEquals("\uE648", locked.findViewById<CircleStateView>(R.id.circleStateView).text)
    }

    @Test
    fun hfshyyscUnitWithoutWordsShowsAnEmptyRing() {
        // With zero words the ring stays at 0 without failing, and the title still binds into this
        // adapter's own text view.
        val empty = row(HfshyyscDictationAdapter(), unit(free = true, studied = 0, words = 0))
        assertEquals("第一单元 声母", empty.findViewById<TextView>(R.id.studyNameTextView).text.toString())
        assertEquals(0, empty.findViewById<CircleStateView>(R.id.circleStateView).progress)
    }
}
