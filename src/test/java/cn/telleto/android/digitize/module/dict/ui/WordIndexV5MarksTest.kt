/*
 * Drives the V5 word index under Robolectric, from bookmarking a word in the index list to opening
 * it from the bookmarks page. The test builds the index activity for one index type and reaches
 * the list fragment through the navigation host. It sets a bookmark by writing to the sidebar
 * adapter's toggle value, then opens the bookmarks destination and polls until that fragment's
 * view model holds marks. The marks list is measured and laid out by hand so its one row is bound,
 * and clicking that row must start the V5 search activity with the bookmarked uwid and the index
 * detail type.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.pojo.WordIndexV5Info
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.IndexMarkAdapter
import java.time.Duration

/** The V5 word index: a word bookmarked in the index list is listed on the bookmarks page, and opens from there. */
@RunWith(RobolectricTestRunner::class)
class WordIndexV5MarksTest {
    @get:Rule val fresh = FreshApplication()

    // bindings run on the next frame
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    @Test
    fun aBookmarkedWordIsListedAndOpens() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WordIndexV5Activity::class.java).putExtra("extra_type", "df01")
        val activity = Robolectric.buildActivity(WordIndexV5Activity::class.java, intent).setup().get()
        // The idle runs posted work so that the cast below finds the list fragment as the host's
        // primary navigation fragment.
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_index_host) as NavHostFragment
        // The cast throws ClassCastException if the host shows any other destination, so it also
        // checks the start of the navigation graph.
        val list = host.childFragmentManager.primaryNavigationFragment as WordIndexV5ListFragment
        // the index rows go to the list the fragment gives a layout manager
        org.junit.Assert.assertSame(list.listAdapter, list.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sidebar_recycle_view).adapter)
        // the user taps a word's bookmark in the index list
        list.sidebarAdapter.markToggle.value = WordIndexV5Info().apply { uwid = "20000001"; indexParentKey = "df01_a" }
        // Idling lets whatever observes the toggle store the mark before the bookmarks page reads
        // it.
        idle()

        val bookmarks = list.requireView().findViewById<TextView>(R.id.tv_toolbar_right1)
        assertEquals(activity.getString(R.string.index_bookmark_txt), bookmarks.text.toString())
        bookmarks.performClick()
        var marks: WordIndexV5MarksFragment? = null
        // Polls up to 300 rounds, each advancing the main looper clock by 50 ms and sleeping 10 ms
        // of real time, so that loading done off the main thread can finish.
        repeat(300) {
            idle()
            marks = (host.childFragmentManager.primaryNavigationFragment as? WordIndexV5MarksFragment)
                ?.takeIf { !it.viewModel.marks.value.isNullOrEmpty() }
            if (marks != null) return@repeat
            Thread.sleep(10)
        }
        assertEquals(R.id.word_index_marks_fragment, host.navController.currentDestination?.id)
        assertEquals(listOf("20000001"), marks!!.viewModel.marks.value!!.map { it.uwid })
        idle()
        // The marks fragment's root must hold exactly one RecyclerView as a direct child; single()
        // throws on none or on several.
        val rows = (marks!!.requireView() as android.view.ViewGroup).let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<androidx.recyclerview.widget.RecyclerView>().single()
        }
        val adapter = rows.adapter as IndexMarkAdapter
        assertEquals(1, adapter.itemCount)
        // Robolectric binds no rows until the list is measured and laid out, so a childCount of 1
        // afterwards shows that the one mark was bound.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 800)
        assertEquals(1, rows.childCount)
        // tapping the bookmark opens the word on the V5 search screen
        adapter.clickListener!!.onItemChildClick(0, View(activity))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WordSearchV5Activity::class.java.name, next.component!!.className)
        assertEquals("20000001", next.getParcelableExtra<WordExtraInfo>("extra_data")!!.word_uwid)
        assertEquals("detail_type_index", next.getStringExtra("detail_type"))
    }
}
