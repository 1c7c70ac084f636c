/*
 * Runs MainPadActivity on a large landscape tablet configuration and checks how its two panes
 * respond to taps, deep links and data. The left container fl_main_left_content holds one of
 * wordSearchFragment, lessonFragment or collectionFragment, chosen by the tab_main_left tabs or by
 * a link. The right side's nav_home_host holds a HomeMainPadFragment whose visible child shows
 * study or collection content. Tests seed data through DatabaseProvider, HistoryDbLock,
 * installTwoWordPlan or the server rule. They then idle the main looper or poll with waitFor
 * before asserting, since lists fill in after setup.
 */
package cn.telleto.android.digitize.module.home.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.camera.ui.TextRecognitionActivity
import cn.telleto.android.digitize.module.dict.ui.LookupEnglishHistoryFragment
import cn.telleto.android.digitize.module.pad.CollectionScbListPadFragment
import cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment
import cn.telleto.android.digitize.module.pad.HomeMainPadFragment
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import welderex.hub.DatabaseProvider
import welderex.hub.HistoryDbLock
import welderex.hub.installTwoWordPlan
import welderex.hub.waitFor
import java.time.Duration

/** The pad home's panes: the left pane's lookup history and collection tab, the right pane's collection list, the "extra_auto_page" links. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
class PadHomePanesTest {
    @get:Rule val fresh = FreshApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun seeAllOpensTheLookupHistoryPaneAndItsBackArrowReturnsToTheSearch() {
        // Opens the database before the history write below, so addHistory has a database to store
        // into.
        BaseApplication.getInstance().getDatabase(false)
        HistoryDbLock.addHistory(WelderexAppAccountApi.getCurrentLoginUserUid(), "20000001", "8215", "8012")
        val pad = Robolectric.buildActivity(MainPadActivity::class.java).setup().get()
        idle()
        // until the stored lookup shows, the list's empty view (which has no "see all") is the one found first
        val history = pad.wordSearchFragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.history_recycleView)
        welderex.hub.waitFor("the stored lookup") { (history.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.isNotEmpty() }
        idle()
        pad.wordSearchFragment.requireView().findViewById<View>(R.id.look_all_search_history).performClick()
        idle()
        // "See all" swaps the left container to lessonFragment, which hosts the lookup history
        // list as a child.
        assertSame(pad.lessonFragment, pad.supportFragmentManager.findFragmentById(R.id.fl_main_left_content))
        val list = pad.lessonFragment.childFragmentManager.fragments.filterIsInstance<LookupEnglishHistoryFragment>().single()
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5 s, idling and sleeping 10 ms per round, until the history list has
        // data.
        while (list.historyAdapter?.data.isNullOrEmpty() && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
        assertEquals(listOf("20000001"), list.historyAdapter!!.data)

        list.requireView().findViewById<View>(R.id.iv_back).performClick()
        idle()
        assertSame(pad.wordSearchFragment, pad.supportFragmentManager.findFragmentById(R.id.fl_main_left_content))
        // The back arrow only swaps the pane back to the search; the activity must keep running.
        assertFalse(pad.isFinishing)
    }

    @Test
    fun theCollectionTabListsTheFoldersAndTheRightPaneShowsTheCollectionList() {
        DatabaseProvider.schema = RepoInit::createTables
        val pad = Robolectric.buildActivity(MainPadActivity::class.java).setup().get()
        idle()
        // Child 2 of the left tab strip is the collection tab; the same index is used in the
        // index-link check below.
        pad.findViewById<ViewGroup>(R.id.tab_main_left).getChildAt(2).performClick()
        idle()
        assertSame(pad.collectionFragment, pad.supportFragmentManager.findFragmentById(R.id.fl_main_left_content))
        assertTrue(pad.collectionFragment.childFragmentManager.fragments.single() is CollectionScbListPadFragment)
        val home = pad.supportFragmentManager.findFragmentById(R.id.nav_home_host)!!.childFragmentManager.fragments.single() as HomeMainPadFragment
        // Of the home fragment's children, only the visible one is checked, and it must be the
        // collection words pane.
        assertTrue(home.childFragmentManager.fragments.single { it.isVisible } is CollectionWordsPadFragment)
    }

    @Test
    fun autoPageLinksOpenTheirScreensOrTheSearchPane() {
        DatabaseProvider.schema = RepoInit::createTables
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Returns the set-up activity together with every launch it recorded, draining the shared
        // queue so the next call starts empty.
        fun open(page: String): Pair<MainPadActivity, List<String>> {
            val pad = Robolectric.buildActivity(MainPadActivity::class.java, Intent(app, MainPadActivity::class.java).putExtra("extra_auto_page", page)).setup().get()
            idle()
            return pad to generateSequence { shadowOf(app).nextStartedActivity }.map { it.component!!.className }.toList()
        }
        assertTrue(open("camera").second.contains(TextRecognitionActivity::class.java.name))
        // no review plans yet: the selection screen first
        assertEquals(listOf(MemorizeSelectionActivity::class.java.name), open("review").second)
        val (search, started) = open("search")
        // The search link starts no activity; it only puts wordSearchFragment in the left
        // container.
        assertEquals(emptyList<String>(), started)
        assertSame(search.wordSearchFragment, search.supportFragmentManager.findFragmentById(R.id.fl_main_left_content))
        // "index" brings the search pane back a second later, here over the collection tab
        val index = open("index").first
        index.findViewById<ViewGroup>(R.id.tab_main_left).getChildAt(2).performClick()
        idle()
        assertSame(index.collectionFragment, index.supportFragmentManager.findFragmentById(R.id.fl_main_left_content))
        // idleFor advances the looper clock by one second, which runs the delayed switch back to
        // the search pane.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertSame(index.wordSearchFragment, index.supportFragmentManager.findFragmentById(R.id.fl_main_left_content))
    }

    @Test
    fun theIndexPagesSwitchButtonOpensTheBookPanelAndTheIndexListsTheBookPickedThere() {
        installTwoWordPlan()
        val pad = Robolectric.buildActivity(MainPadActivity::class.java).setup().get()
        // Child 1 of the left tab strip shows englishSearchFragment, the index page.
        pad.findViewById<ViewGroup>(R.id.tab_main_left).getChildAt(1).performClick()
        idle()
        val page = pad.englishSearchFragment
        page.requireView().findViewById<View>(R.id.switch_index_dictionary).performClick()
        idle()
        // The switch panel is an activity-level fragment; its columnAdapter lists the books and
        // units to pick from.
        val grid = pad.supportFragmentManager.fragments.filterIsInstance<PadIndexSwitchPanel>().single().columnAdapter
        val unit = { grid.data.indexOfFirst { (it as? StudyCategoryChildBean)?.bookInfo?.bookId == "20001-1" } }
        waitFor("the book panel") { unit() >= 0 }
        grid.onItemClickListener!!.onItemClick(grid, View(pad), unit())

        val words = page.firstFragment.adapter
        waitFor("the book's words") { words.data.any { it is WordIndexInfo } }
        // The index must list exactly the plan's two words, in this order, by uwid.
        assertEquals(listOf("100000001", "100000002"), words.data.filterIsInstance<WordIndexInfo>().map { it.uwid })
        assertEquals("Unit 1", page.requireView().findViewById<TextView>(R.id.tv_index_dictionary_name).text.toString())
        // the new index name closes the panel
        waitFor("the panel to close") { pad.supportFragmentManager.fragments.none { it is PadIndexSwitchPanel } }
    }

    /**
     * Used by the last two tests; as a rule it is set up and torn down around every test in the
     * class.
     */
    @get:Rule val server = welderex.hub.LocalServerRule()

    @Test
    fun aNewPadUsersStudyPaneShowsNoTrialBannerStripAndEachLessonCoverOpensItsColumn() {
        server.api = com.welderex.apiserver.LocalApiServer.startForApp()
        val pad = welderex.hub.newUserHome(MainPadActivity::class.java)
        pad.findViewById<ViewGroup>(R.id.tab_main_right).getChildAt(0).performClick()
        idle()
        val home = pad.supportFragmentManager.findFragmentById(R.id.nav_home_host)!!.childFragmentManager.fragments.single() as HomeMainPadFragment
        val study = home.childFragmentManager.fragments.single { it.isVisible } as cn.telleto.android.digitize.module.pad.HomeMainStudyPadFragment
        val banner = study.experiencePeriodFragment!!.requireView()
        // no trial: the banner is hidden with all its parts, and takes no room under the columns
        assertEquals(View.GONE, banner.findViewById<View>(R.id.ll_probation).visibility)
        for (part in listOf(R.id.experience_tip, R.id.experience_buy, R.id.fab_experience_close)) assertFalse(banner.findViewById<View>(part).isShown)
        // A height of 0 shows the hidden banner takes no room in the layout.
        assertEquals(0, study.requireView().findViewById<View>(R.id.layout_probation).height)
        // under the pane's word-module header, each lesson cover opens its own column
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each entry pairs a column title with the extra_id and extra_dtype its cover must send.
        for ((title, column) in listOf("Micro lessons" to ("M1" to "5035"), "Study tips" to ("F1" to "5037"))) {
            val list = study.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_home_column)
            var row: View? = null
            waitFor("the $title column") {
                // measure(0, 0) passes unspecified specs, and the layout size lets rows attach;
                // both repeat on each poll because the column data can arrive late.
                list.measure(0, 0); list.layout(0, 0, 1000, 8000)
                row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView?>(R.id.column_item_title)?.text == title }
                row != null
            }
            row!!.findViewById<View>(R.id.iv_video_cover).performClick()
            val next = app.nextStartedActivity
            // Compares the id and dtype as one pair, with the title as the failure message.
            assertEquals(title, column, next.getStringExtra("extra_id") to next.getStringExtra("extra_dtype"))
        }
    }

    @Test
    fun theStudyPanesMemorizeColumnShowsAGuestsLevelPlanOnceSignedIn() {
        val pad = welderex.hub.freshHome(server, MainPadActivity::class.java)
        // Waits until the server sync has stored book 5100-t1 before any plan can be made for it.
        waitFor("the synced word books") { cn.telleto.android.digitize.repo.database.api.DatabaseApi.findBook("5100-t1") != null }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        pad.findViewById<ViewGroup>(R.id.tab_main_right).getChildAt(0).performClick()
        // the guest picks a level and targets from the Member tab: the primary target's book gets a plan
        pad.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(3)!!.select()
        idle()
        // Drains earlier launches so the next started activity is the one the grade tap opens.
        while (app.nextStartedActivity != null) { }
        pad.vipInfoFragment!!.mDatabind.tvUserGrade.performClick()
        // Builds UserLevelActivity from the intent the grade tap recorded, so it gets the same
        // extras as the real launch.
        val level = Robolectric.buildActivity(UserLevelActivity::class.java, app.nextStartedActivity).setup().get()
        // Taps the Compose buttons by label, in order: level, targets, the source answer, then
        // complete.
        welderex.hub.tapComposeButtons(level, "Intermediate", level.getString(R.string.level_continue), level.getString(R.string.target_gk), level.getString(R.string.target_t1),
            level.getString(R.string.level_continue), "Friends or family", level.getString(R.string.level_complete))
        waitFor("the plan") { cn.telleto.android.digitize.repo.database.api.DBReviewApi.loadReviewCategory("5100-t1") != null }
        // Signing in after the guest's plan exists is what the column check below depends on.
        Robolectric.buildActivity(com.welderex.account.ui.WelderexSignOnActivity::class.java).setup().get().signInButton.performClick()
        pad.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        // the column counts the plan's words of today and opens the review page
        val words = { welderex.hub.memorizeColumn(pad).findViewById<TextView>(R.id.need_memorize_word_num) }
        waitFor("the plan's words in the column") { words().visibility == View.VISIBLE }
        // The column shows 20 words for today from the plan made by the level flow.
        assertEquals(pad.getString(R.string.review_today_format, 20), words().text.toString())
        // Drained again, so the next launch read is the one the column tap starts.
        while (app.nextStartedActivity != null) { }
        welderex.hub.memorizeColumn(pad).findViewById<View>(R.id.memorize_word_ll).performClick()
        assertEquals(cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
