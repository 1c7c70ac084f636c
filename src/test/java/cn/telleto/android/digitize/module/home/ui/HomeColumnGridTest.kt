/*
 * Checks the word-book tab's column grid. The tests cover columns synced from an account, sections
 * served by the local API server, bundled sections, columns stored directly in the database, and
 * the pad layout. Each test builds MainActivity (or MainPadActivity), then polls a loop of idling
 * the main looper and measuring and laying out the RecyclerView until the wanted row is bound. It
 * then taps the row and reads the intent that Robolectric queued. Because nextStartedActivity pops
 * intents, several tests first drain the queue so the next pop belongs to their own tap.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.View
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.home.column.StudyColumnActivity
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider
import welderex.hub.LocalServerRule
import welderex.hub.ModuleConfigStore
import welderex.hub.PreferenceDelegate
import welderex.hub.waitFor

/** The word-book tab's column grid from the bundled home structure (no module update from a server). */
@RunWith(RobolectricTestRunner::class)
class HomeColumnGridTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()
    /**
     * Clears the recorded orders after each test, so the grant one test puts in does not reach the
     * next.
     */
    @org.junit.After fun unpay() = cn.telleto.android.digitize.module.purchase.ui.TestOrders.clear()

    @Test
    fun onAFreshInstallTheStartSyncBringsTheSignedInUsersColumnsAndOneOpensItsScreen() {
        server.start()
        com.welderex.framework.api.WelderexAppEnvApi.isAgreeWelderexProtocol = true
        // The account is saved before the activity starts, so the start-up sync runs as signed in
        // with uid 42.
        com.welderex.framework.api.WelderexAppAccountApi.saveUserInfo(com.welderex.framework.repo.db.pojo.AppAccountInfo().apply { uid = "42"; auth = "token" })
        // the user's columns, synced to the server from another device
        val other = java.net.URL("${server.api.baseUrl}/datacenter/user.php").openConnection() as java.net.HttpURLConnection
        // doOutput makes HttpURLConnection send the body as a POST.
        other.doOutput = true
        // The body repeats the saved uid and auth, so the server stores these column data under
        // the same account the app syncs.
        other.outputStream.use { it.write("{\"uid\":\"42\",\"auth\":\"token\",\"cdata\":{\"user_tag_teachingmaterial\":{\"_ver\":\"0|0\",\"teachingmaterial_140\":\"1700|1\"}}}".toByteArray()) }
        // Reading responseCode sends the request and waits for the server's status.
        assertEquals(200, other.responseCode)
        // The activity is not kept, because the test expects the sync to start MainActivity anew
        // and builds that instance instead.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + 10000
        var relaunched: android.content.Intent? = null
        // Only a MainActivity intent ends the loop. Any other started intent is popped and
        // dropped, and the 10 second deadline is shared with the next loop.
        while (relaunched == null) {
            assertTrue("no relaunch after the sync", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            relaunched = app.nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }
            Thread.sleep(20)
        }
        // Built from the relaunch intent so it runs with whatever extras the sync put there.
        val main = Robolectric.buildActivity(MainActivity::class.java, relaunched).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.rv_home_column)
        var item: View? = null
        while (item == null) {
            assertTrue("no column", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 3000)
            // Searches the list's bound children and returns null until a column row exists.
            item = list.findViewById(R.id.fl_column_item)
            Thread.sleep(20)
        }
        item.performClick()
        // The tapped column is expected to open FuluStudyActivity.
        assertEquals(cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun onAFreshInstallTheServersSectionsShowAndATapOpensEach() {
        // the stand-in with its shipped data; textbooks need the membership grant
        server.api = com.welderex.apiserver.LocalApiServer.startForApp()
        com.welderex.framework.api.WelderexAppEnvApi.isAgreeWelderexProtocol = true
        // Records a 2051073 order before start-up, so sections behind that grant show as bought.
        cn.telleto.android.digitize.module.purchase.ui.TestOrders.put("2051073", 0)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val list = main.findViewById<RecyclerView>(R.id.rv_home_column)
        // Lays the list out at 1000 by 8000 and returns the first bound row of the given view
        // type, or null.
        fun row(type: Int): View? {
            list.measure(0, 0); list.layout(0, 0, 1000, 8000)
            return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getChildViewHolder(it).itemViewType == type }
        }
        // special study, daily word, memorize, listening, oral and textbook sections
        waitFor("the server's sections") { listOf(2, 111, 3, 10, 11, 24).all { row(it) != null } }
        // the listening and oral cards show their progress in words
        assertEquals("Studied 0/3", row(10)!!.findViewById<android.widget.TextView>(R.id.tv_progress).text.toString())
        // Drains every queued intent so that each pop below belongs to the tap just before it.
        while (app.nextStartedActivity != null) { }
        row(3)!!.performClick()
        assertEquals(MemorizeSelectionActivity::class.java.name, app.nextStartedActivity.component!!.className)
        row(10)!!.performClick()
        assertEquals(cn.telleto.android.digitize.module.training.ui.FytxDictationMainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        row(11)!!.performClick()
        assertEquals(cn.telleto.android.digitize.module.training.ui.HfshyyscMainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        row(24)!!.performClick()
        assertEquals(com.welderex.flutter.bridge.ui.WelderexFlutterBridgeActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // For this section the inner card frame is tapped rather than the row itself.
        row(2)!!.findViewById<View>(R.id.fl_column_item).performClick()
        assertEquals(cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun aNewPhoneUsersHomeOpensASpecialCardByTouch() {
        server.api = com.welderex.apiserver.LocalApiServer.startForApp()
        val main = welderex.hub.newUserHome()
        val list = main.findViewById<RecyclerView>(R.id.rv_home_column)
        var card: View? = null
        // the home's page gives the columns room (it scrolls), and the card's frame holds its title and cover
        waitFor("a special card") { shadowOf(Looper.getMainLooper()).idle(); card = list.descendants.firstOrNull { it.id == R.id.fl_column_item }; card != null }
        // before any scroll, the first column row shows whole above the bottom navigation
        val first = IntArray(2).also { list.getChildAt(0).getLocationInWindow(it) }[1] + list.getChildAt(0).height
        // That bottom must not pass the top of the bottom tab bar.
        assertTrue("first row ends at $first", first <= IntArray(2).also { main.findViewById<View>(R.id.tab_layout).getLocationInWindow(it) }[1])
        // Drains queued intents so the pop after the touch is the card's.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) { }
        welderex.hub.touch(card!!)
        assertEquals(cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun onAFreshInstallThePagesAddButtonOpensTheColumnPageWhichRemovesAShownColumn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.rv_home_column)
        // Idles, lays the list out and collects the title of each row that has one; rows without
        // the title view are skipped.
        fun titles(): List<CharSequence> {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 8000)
            return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<android.widget.TextView?>(R.id.columns_item_title)?.text }
        }
        // no columns of the user's own: the bundled structure's sections
        waitFor("the bundled sections") { titles().containsAll(listOf("Pronunciation lessons", "Daily words")) }
        // The add button opens the column page, which the test builds from the popped intent.
        main.findViewById<View>(R.id.btn_add_column).performClick()
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(StudyColumnActivity::class.java.name, open.component!!.className)
        val page = Robolectric.buildActivity(StudyColumnActivity::class.java, open).setup().get()
        val rows = page.allPageFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_study_column_content)
        var checkIn: View? = null
        waitFor("the check-in row") {
            rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
            checkIn = (0 until rows.childCount).map { rows.getChildAt(it) }
                .firstOrNull { it.findViewById<android.widget.TextView?>(R.id.tv_column_title)?.text == "Daily check-in" }
            checkIn != null
        }
        // the home shows the check-in, so its toggle removes it (it added it a second time)
        checkIn!!.findViewById<View>(R.id.iv_column_toggle).performClick()
        // the confirm dialog names its way out (its Cancel was blank)
        assertEquals("Cancel", org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.dialog_cancel_btn).text.toString())
        // Confirming applies the removal to the stored columns read below.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        val left = DatabaseApi.instance.getDtypeList()
        // After the removal, dtype 101 is expected to be gone and the daily word's 111 still
        // present. The stored list is the failure message.
        assertTrue(left.toString(), "101" !in left && "111" in left)
    }

    @Test
    fun theGridShowsTheDailyWordAndItsAddButtonOpensTheColumnEditor() {
        DatabaseProvider.schema = RepoInit::createTables
        // the user's columns: the daily word and one special study module
        DatabaseApi.instance.addColumn(1, "111")
        DatabaseApi.instance.addColumn(2, "140")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.rv_home_column)
        fun rows(): List<View> {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 3000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        val end = System.currentTimeMillis() + 8000
        while (rows().none { it.findViewById<View?>(R.id.word_refresh_iv) != null }) {
            assertTrue("no daily-word card", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        // single() fails unless exactly one bound row shows a visible add button, which it then
        // taps.
        rows().mapNotNull { it.findViewById<View?>(R.id.btn_add_column) }.single { it.visibility == View.VISIBLE }.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(StudyColumnActivity::class.java.name, next.component!!.className)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun onAPadTheStudyTabOfTheRightPaneShowsTheColumnGrid() {
        DatabaseProvider.schema = RepoInit::createTables
        DatabaseApi.instance.addColumn(1, "111")
        val pad = Robolectric.buildActivity(MainPadActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = pad.findViewById<android.view.ViewGroup>(R.id.tab_main_right)
        tabs.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val home = pad.supportFragmentManager.findFragmentById(R.id.nav_home_host)!!.childFragmentManager.fragments.single() as cn.telleto.android.digitize.module.pad.HomeMainPadFragment
        // Exactly one child fragment may be visible, and it must be the study pane.
        val study = home.childFragmentManager.fragments.single { it.isVisible }
        assertTrue(study is cn.telleto.android.digitize.module.pad.HomeMainStudyPadFragment)
        val list = study.requireView().findViewById<RecyclerView>(R.id.rv_home_column)
        val end = System.currentTimeMillis() + 8000
        // Idles and lays out before each check, and fails once 8 seconds have passed without a
        // refresh icon on any row.
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 3000)
            if ((0 until list.childCount).any { list.getChildAt(it).findViewById<View?>(R.id.word_refresh_iv) != null }) break
            assertTrue("no daily-word card on the pad", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun columnsAddedSignedOutJoinTheAccountAtItsFirstSync() {
        server.start()
        com.welderex.framework.api.WelderexAppEnvApi.isAgreeWelderexProtocol = true
        // Added before the account is saved, so the column exists while signed out.
        DatabaseApi.addColumn(1600, "150")
        com.welderex.framework.api.WelderexAppAccountApi.saveUserInfo(com.welderex.framework.repo.db.pojo.AppAccountInfo().apply { uid = "42"; auth = "token" })
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val end = System.currentTimeMillis() + 10000
        // Passes once the stored dtype list holds 150 again after the start-up sync, failing after
        // 10 seconds.
        while ("150" !in DatabaseApi.getDtypeList()) {
            assertTrue("the signed-out column is not the account's", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theMemorizeTrainingAndCourseColumnsOpenTheirScreens() {
        DatabaseProvider.schema = RepoInit::createTables
        // sections a module-structure update stored, and the columns the user added from them
        PreferenceDelegate.PreferenceWriter.writeValue("data_home_struct_id", """{"fyspecial":["5036"],"memorize":["5001"],"listening":["146"],"oralenglish":["147"]}""")
        PreferenceDelegate.PreferenceWriter.writeValue("data_home_struct_order", """["fyspecial","memorize","listening","oralenglish"]""")
        val items = listOf("5036", "5001", "146", "147").associateWith { """{"id":"$it","dtype":"$it","title":"Module $it"}""" }
        // Stores the intro JSON for each dtype, with every value of the first map null.
        ModuleConfigStore.saveModuleIntroInfo(items.mapValues { null }, items)
        items.keys.forEach { DatabaseApi.instance.addColumn(1, it) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the intents queued at start-up before any tap.
        while (app.nextStartedActivity != null) { }
        val list = main.findViewById<RecyclerView>(R.id.rv_home_column)
        // Waits until a row of the given view type is bound, taps it and returns the started
        // activity's class name, or null when nothing started.
        fun tap(type: Int): String? {
            var row: View? = null
            waitFor("a column of type $type") {
                list.measure(0, 0); list.layout(0, 0, 1000, 3000)
                row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getChildViewHolder(it).itemViewType == type }
                row != null
            }
            row!!.performClick()
            return app.nextStartedActivity?.component?.className
        }
        // signed out: the memorize column asks for a book to memorize
        assertEquals(MemorizeSelectionActivity::class.java.name, tap(3))
        assertEquals(cn.telleto.android.digitize.module.training.ui.FytxDictationMainActivity::class.java.name, tap(10))
        assertEquals(cn.telleto.android.digitize.module.training.ui.HfshyyscMainActivity::class.java.name, tap(11))
        // View type 9 is expected to open HomeModuleWanXianChuActivity.
        assertEquals(HomeModuleWanXianChuActivity::class.java.name, tap(9))
    }
}
