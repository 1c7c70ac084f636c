/*
 * Covers the word search screen's index tab on a phone and on a pad, both after
 * installTwoWordPlan. On the phone the screen opens on tab 1, and a touch on the tab opens the
 * drop panel's book grid. Picking book 20001-1 closes the panel and lists its two words; the panel
 * then reopens, its toggle closes it, and touching "apple" starts the word page. On the pad a
 * saved index choice is written under preference key "052" before MainPadActivity is built, so the
 * list loads without the grid. The local await helper keeps idling the main looper while polling.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import cn.telleto.android.digitize.wys_modern_russian.R
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import welderex.hub.PreferenceDelegate
import welderex.hub.findShown
import welderex.hub.installTwoWordPlan
import welderex.hub.touch

/** The search screen's word index tab (deep link "index"): a book picked in the grid lists its unit's words; the drop panel's toggle closes it. */
@RunWith(RobolectricTestRunner::class)
class WordSearchIndexTabTest {
    @get:Rule val fresh = FreshApplication()

    /**
     * Tries up to 300 times, each time idling the main looper and then sleeping 10 ms, and returns
     * the first non-null read; otherwise it throws an AssertionError naming what it waited for,
     * after at least 3 s of sleeps.
     */
    private fun <T> await(what: String, read: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no $what")
    }

    @Test
    fun aBookTouchedInTheGridListsItsWordsAndOnceTheToggleClosesThePanelOneOpensByTouch() {
        installTwoWordPlan()
        val app = RuntimeEnvironment.getApplication()
        // extra_default_tab 1 opens the screen on the index tab.
        val intent = Intent(app, WordSearchActivity::class.java).putExtra("extra_default_tab", 1)
        val search = Robolectric.buildActivity(WordSearchActivity::class.java, intent).setup().get()
        val tabs = search.englishTabFragment!!
        val panel = search.findViewById<View>(R.id.fl_unit_drop_panel)
        // It is a lambda so the tab's custom view is looked up again on each touch.
        val indexTab = { search.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.customView!!.findViewById<View>(R.id.tv_tab_title) }
        // a touch on the index tab opens the drop panel on the book grid, where a touch picks the unit and closes it
        touch(indexTab())
        assertTrue(panel.isShown)
        val grid = search.findViewById<RecyclerView>(R.id.rv_drop_mainlist)
        // The book's position is looked up in the adapter's data; until that row is bound,
        // findViewHolderForAdapterPosition gives null, and so does a position of -1, so await
        // retries.
        val unit = await("book grid") {
            val at = tabs.columnAdapter!!.data.indexOfFirst { (it as? StudyCategoryChildBean)?.bookInfo?.bookId == "20001-1" }
            grid.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<View>(R.id.tv_book_title)
        }
        touch(unit)
        assertFalse(panel.isShown)
        val words = tabs.wordsFragment!!.adapter
        // The adapter's data can hold other item types, so only the WordIndexInfo rows are
        // compared, in order.
        await("words") { words.data.filterIsInstance<WordIndexInfo>().takeIf { it.isNotEmpty() } }
            .let { rows -> assertEquals(listOf("100000001", "100000002"), rows.map { it.uwid }) }
        // the index tab touched again opens the panel, and its toggle closes it at 320x470
        touch(indexTab())
        assertTrue(panel.isShown)
        touch(search.findViewById(R.id.ll_index_selection_toggle))
        assertFalse(panel.isShown)
        // the unit's words have room, and a touch on one opens it
        touch(await("apple") { findShown(tabs.wordsFragment!!.requireView()) { it.id == R.id.tv_key && (it as TextView).text.toString() == "apple" } })
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WordPagesActivity::class.java.name, next.component!!.className)
        // "apple" is the first listed word, uwid 100000001.
        assertEquals("100000001", next.getParcelableExtra<WordExtraInfo>("extra_data")!!.word_uwid)
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun onAPadTheIndexTabListsTheChosenBooksWordsAndShowsOneBeside() {
        installTwoWordPlan()
        // the book chosen earlier in the index's book grid
        PreferenceDelegate.PreferenceWriter.writeValue("052", """{"indexType":302,"indexKey":"20001-1","indexname":"Unit 1","filterMode":0}""")
        val pad = Robolectric.buildActivity(MainPadActivity::class.java).setup().get()
        // The second child of the left tab bar opens the search section whose first fragment holds
        // the word list.
        pad.findViewById<ViewGroup>(R.id.tab_main_left).getChildAt(1).performClick()
        val list = pad.englishSearchFragment.firstFragment
        // The list's view has to exist before its adapter data is read; until then the read gives
        // null and await retries.
        await("words") { list.view?.let { list.adapter.data.filterIsInstance<WordIndexInfo>() }?.takeIf { it.isNotEmpty() } }
            .let { rows -> assertEquals(listOf("100000001", "100000002"), rows.map { it.uwid }) }

        // The click goes to the first word row, and the View passed in is a blank one.
        list.adapter.onItemClickListener!!.onItemClick(list.adapter, View(pad), list.adapter.data.indexOfFirst { it is WordIndexInfo })
        shadowOf(Looper.getMainLooper()).idle()
        // On the pad the chosen word is shown beside the list through the shared view model's
        // primaryWordPage, whose content carries the uwid.
        assertEquals("100000001", pad.sharedViewModel.primaryWordPage.value!!.content.getString("extra_uwid"))
    }
}
