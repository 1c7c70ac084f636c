package cn.telleto.android.digitize.module.fulu.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.home.column.StudyColumnActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.pad.HomeMainPadFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import welderex.hub.LocalServerRule
import welderex.hub.freshHome
import welderex.hub.findHomeColumnFragment
import welderex.hub.waitFor

/**
 * A new user's daily check-in on the stand-in's shipped data: the home's daily section shows the
 * check-in card under the daily word; it opens the check-in page, whose Check in opens the word of
 * the day (one of the day's words the daily-word row shows), whose toolbar's button opens its calendar on today; a home made
 * after that shows the day's word in its daily-word row, which opens its entry. The column editor's
 * check-in row opens the check-in page too. On a pad the row a check-in fills shows its word in the word pane.
 */
@RunWith(RobolectricTestRunner::class)
class TodayMrycCalendarDialogTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Test
    fun theCheckInCardOpensTheCheckInPageAndCheckingInOpensTodaysWord() {
        val app = RuntimeEnvironment.getApplication()
        val main = freshHome(server, MainActivity::class.java)
        // the daily section: the daily word's row, then the check-in card
        val list = findHomeColumnFragment(main.supportFragmentManager)!!.requireView().findViewById<RecyclerView>(R.id.rv_home_column)
        fun cards(root: View): List<View> = if (root.findViewById<View?>(R.id.iv_daily_study_bg) == root) listOf(root)
            else (root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { cards(g.getChildAt(it)) } }.orEmpty()
        var card: View? = null
        waitFor("the daily word and the check-in card") {
            list.measure(0, 0); list.layout(0, 0, 1080, 8000)
            card = cards(list).firstOrNull()?.parent as View?
            val daily = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getChildViewHolder(it).itemViewType == 111 }
            card != null && daily?.findViewById<TextView>(R.id.word_def_tv)?.text?.isNotEmpty() == true
        }
        card!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sign = main.supportFragmentManager.findFragmentByTag("HomeSignDailyFragment") as HomeSignDailyFragment
        sign.requireView().findViewById<View>(R.id.btn_checkin_now).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FuluContentWebActivity::class.java.name, intent.component!!.className)
        assertEquals("101", intent.getStringExtra("extra_page_dtype"))
        // today's word is one of the day's words the row shows (daily_Book primary (lower))
        val uwid = intent.getStringArrayListExtra("extra_list_data")!!.single()
        assertTrue(uwid, uwid in (1..5).map { "50000000$it" })
        val page = Robolectric.buildActivity(FuluContentWebActivity::class.java, intent).setup().get()
        waitFor("the day's page") { page.getCurrentFragment() != null }
        // the toolbar's calendar button
        val calendar = page.findViewById<View>(R.id.iv_toolbar_right2)
        assertTrue(calendar.isShown)
        calendar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.findFragmentByTag("TodayMrycCalendarDialog") as TodayMrycCalendarDialog
        assertEquals(CalendarDay.today(), dialog.binding.datepicker.selectedDate)

        // a home made after the check-in lays out whole, its daily-word row showing the day's word
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = findHomeColumnFragment(again.supportFragmentManager)!!.requireView().findViewById<RecyclerView>(R.id.rv_home_column)
        var daily: View? = null
        waitFor("the daily word") {
            grid.measure(0, 0); grid.layout(0, 0, 1080, 8000)
            daily = (0 until grid.childCount).map { grid.getChildAt(it) }.firstOrNull { grid.getChildViewHolder(it).itemViewType == 111 }
            daily?.findViewById<TextView>(R.id.word_def_tv)?.text?.isNotEmpty() == true
        }
        // the row opens the word's entry
        shadowOf(app).clearNextStartedActivities()
        daily!!.findViewById<View>(R.id.word_ll).performClick()
        val entry = welderex.hub.nextStarted()
        assertEquals(cn.telleto.android.digitize.module.dict.ui.WordPagesActivity::class.java.name, entry.component!!.className)
        assertEquals(uwid, entry.getParcelableExtra<cn.telleto.android.digitize.pojo.WordExtraInfo>("extra_data")!!.word_uwid)

        // the column editor's check-in row opens the check-in page (it opened the purchase page)
        val (columns, row) = welderex.hub.columnEditorRow(main, "Daily check-in")
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(columns.supportFragmentManager.findFragmentByTag("HomeSignDailyFragment") is HomeSignDailyFragment)
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun onAPadTheDailyWordRowACheckInFillsShowsItsWordInTheWordPane() {
        val app = RuntimeEnvironment.getApplication()
        fun studyPane(pad: MainPadActivity): Pair<HomeMainPadFragment, RecyclerView> {
            pad.findViewById<android.view.ViewGroup>(R.id.tab_main_right).getChildAt(0).performClick()
            val home = pad.supportFragmentManager.findFragmentById(R.id.nav_home_host)!!.childFragmentManager.fragments.single() as HomeMainPadFragment
            var grid: RecyclerView? = null
            waitFor("the study pane") { grid = home.childFragmentManager.fragments.firstOrNull { it.isVisible }?.view?.findViewById(R.id.rv_home_column); grid != null }
            return home to grid!!
        }
        fun row(grid: RecyclerView, found: (View) -> Boolean): View {
            var row: View? = null
            waitFor("the daily section's row") {
                grid.measure(0, 0); grid.layout(0, 0, 1280, 8000)
                row = grid.descendants.firstOrNull(found)
                row != null
            }
            return row!!
        }
        // the day's check-in from the study pane's check-in card
        val pad = freshHome(server, MainPadActivity::class.java)
        row(studyPane(pad).second) { it.findViewById<View?>(R.id.iv_daily_study_bg) == it }.let { it.parent as View }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (pad.supportFragmentManager.findFragmentByTag("HomeSignDailyFragment") as HomeSignDailyFragment).requireView().findViewById<View>(R.id.btn_checkin_now).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val uwid = shadowOf(app).nextStartedActivity.getStringArrayListExtra("extra_list_data")!!.single()

        // a pad started after that: its study pane's daily-word row shows the day's word and turns the word pane to it
        val (home, grid) = studyPane(Robolectric.buildActivity(MainPadActivity::class.java).setup().get())
        row(grid) { it.findViewById<TextView?>(R.id.word_def_tv)?.text?.isNotEmpty() == true }.findViewById<View>(R.id.word_ll).performClick()
        waitFor("the word in the word pane") { home.wordPageFragment.isVisible && home.wordPageFragment.currentUwid == uwid }
        // whose entry has room
        var page: View? = null
        waitFor("the word's page") { page = home.wordPageFragment.pagerAdapter?.fragments?.get(uwid)?.view; page != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page!!.findViewById<View>(R.id.swip_content_view).height > 0)
    }
}
