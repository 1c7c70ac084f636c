/*
 * Checks the home's daily-word card in three ways: on a fresh install fed by the local server, on
 * the pad layout's study pane, and with the card's refresh tapped by a user who has made no
 * purchase. Every check polls, because the columns arrive asynchronously and a RecyclerView
 * creates rows only once it is measured and laid out.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import welderex.hub.DatabaseProvider
import welderex.hub.LocalServerRule
import welderex.hub.findHomeColumnFragment
import welderex.hub.freshHome
import welderex.hub.waitFor

/**
 * The home daily-word card: its refresh ("change the word") without grant 2051073 asks to buy; on the
 * shipped data a new user's phone home shows a daily word with its definition once the dictionary is
 * installed, as does the pad's Study pane, and lays out whole.
 */
@RunWith(RobolectricTestRunner::class)
class DailyWordCardTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    /** Lays the whole [list] out until its daily-word row shows a word with its definition. */
    private fun layOutTheDailyWord(list: RecyclerView) = waitFor("the daily word") {
        // measure(0, 0) passes unspecified specs. The fixed 1280 by 8000 layout gives the list
        // room to bind rows far down, not only the first screen.
        list.measure(0, 0); list.layout(0, 0, 1280, 8000)
        // The row is picked by view type 111 rather than by position, so the search does not
        // depend on where the row sits among the columns.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getChildViewHolder(it).itemViewType == 111 }
        // Stays false while the row is missing, unbound or has an empty definition, so waitFor
        // keeps polling.
        row?.findViewById<TextView>(R.id.word_def_tv)?.text?.isNotEmpty() == true
    }

    @Test
    fun aNewPhoneUsersFirstHomeShowsTheDailyWordOnceTheDictionaryIsInstalled() {
        layOutTheDailyWord(freshHome(server, MainActivity::class.java).findViewById(R.id.rv_home_column))
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun aPadsStudyPaneShowsTheDailyWord() {
        val pad = freshHome(server, MainPadActivity::class.java)
        pad.findViewById<android.view.ViewGroup>(R.id.tab_main_right).getChildAt(0).performClick()
        // single() and the cast fail the test unless the home host holds exactly one
        // HomeMainPadFragment.
        val home = pad.supportFragmentManager.findFragmentById(R.id.nav_home_host)!!.childFragmentManager.fragments.single() as cn.telleto.android.digitize.module.pad.HomeMainPadFragment
        var grid: RecyclerView? = null
        // Only the visible child fragment is searched. grid is assigned inside the lambda and read
        // once the wait returns.
        waitFor("the study pane") { grid = home.childFragmentManager.fragments.firstOrNull { it.isVisible }?.view?.findViewById(R.id.rv_home_column); grid != null }
        layOutTheDailyWord(grid!!)
    }

    @Test
    fun changingTheWordAsksToBuy() {
        // Assigned before the first DatabaseApi call, so the column added next lands in tables
        // that RepoInit creates.
        DatabaseProvider.schema = RepoInit::createTables
        DatabaseApi.instance.addColumn(1, "111") // the bundled home structure's daily word
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val columns = findHomeColumnFragment(main.supportFragmentManager)!!
        val list = columns.requireView().findViewById<RecyclerView>(R.id.rv_home_column)
        // Idles, lays the list out at 1000 by 3000 and returns the first row holding the refresh
        // icon, or null.
        fun card(): View? {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 3000)
            return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View?>(R.id.word_refresh_iv) != null }
        }
        // An 8 second deadline polled every 20 ms. assertTrue fails with its message once the time
        // has passed.
        val end = System.currentTimeMillis() + 8000
        while (card() == null) {
            assertTrue("no daily-word card", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        // Calls card() again after the loop, which idles and lays out once more before the view is
        // used.
        val card = card()!!

        card.findViewById<View>(R.id.word_refresh_iv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is looked up by its tag in the columns fragment's child manager. A null
        // result or another type fails the check.
        assertTrue(columns.childFragmentManager.findFragmentByTag("DialogPurchase") is DialogPurchase)
    }
}
