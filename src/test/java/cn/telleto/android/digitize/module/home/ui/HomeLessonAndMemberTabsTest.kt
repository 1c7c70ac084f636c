/*
 * Checks the phone main screen's lesson tab (index 1) and member tab (index 3) through
 * HomeMainFragmentV6, whose child manager holds the shown page in the container view. The tests
 * cover a signed-out member page, prices synced from the local server, the member menu leading to
 * settings, fragment reuse when tabs are shown again, and the sections page's More row. Taps are
 * followed by a main-looper idle so the fragment transaction has run before the container is read.
 */
package cn.telleto.android.digitize.module.home.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.isActive
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.home.study.HomeMainLessonFragment
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeLessonAndMemberTabsTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun theLessonAndMemberTabsShowTheirPagesAndTheMemberPageIsUnpaid() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.fl_home_content) as HomeMainFragmentV6
        // Looks the container up on each call, so it always returns the page shown now.
        fun page() = home.childFragmentManager.findFragmentById(R.id.container)
        val tabs = main.findViewById<ViewGroup>(R.id.tab_layout)

        tabs.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val lessons = page() as HomeMainLessonFragment
        // selectedTab tracks the index of the tapped bottom tab.
        assertEquals(1, home.selectedTab)
        // my lessons, find lessons and the sections
        assertEquals(3, lessons.requireView().findViewById<TabLayout>(R.id.tab_lesson).tabCount)

        tabs.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val member = page() as ModuleUserVipInfoFragment
        assertEquals(3, home.selectedTab)
        val view = member.requireView()
        // signed out and no membership order: the sign-in prompt, the rights text and the pay block
        assertEquals(main.getString(R.string.sign_on_now), view.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals("Member benefits", view.findViewById<TextView>(R.id.tv_member_title).text.toString())
        // The pay block stays visible while no membership order exists.
        assertTrue(view.findViewById<View>(R.id.ll_pay_content).visibility == View.VISIBLE)
    }

    /**
     * A JUnit rule field applies to every test in the class, including those declared above it.
     */
    @get:Rule val server = welderex.hub.LocalServerRule()

    @Test
    fun theMemberTabShowsThePricesTheServerShips() {
        // Copied into the server's root before start, so the server can serve the price list.
        // copyTo throws if the target already exists.
        java.io.File(com.welderex.apiserver.LocalApiServer.SHIPPED_DATA, "prices.json").copyTo(java.io.File(server.root, "prices.json"))
        server.start()
        com.welderex.framework.api.WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the main screen's sync stores the price list whole
        welderex.hub.waitFor("prices") { welderex.hub.ModuleConfigStore.getPriceInfo("2051073", null)?.quantity_subs?.size == 2 }
        assertEquals("App membership", welderex.hub.ModuleConfigStore.getPriceInfo("2051073", null)!!.title)
        main.findViewById<ViewGroup>(R.id.tab_layout).getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.fl_home_content) as HomeMainFragmentV6
        val member = home.childFragmentManager.findFragmentById(R.id.container) as ModuleUserVipInfoFragment
        // The price options arrive asynchronously, so the adapter is polled until it holds both.
        welderex.hub.waitFor("price options") { member.getPurchaseAdapter().itemCount == 2 }
        // Option 0 is expected to be the 12 months price.
        assertEquals("12 months", member.getPurchaseAdapter().data!![0].priceName)
    }

    @Test
    fun theMemberTabsMenuIconShowsAndOpensTheMenuWhoseSettingsOpen() {
        server.api = com.welderex.apiserver.LocalApiServer.startForApp()
        val main = welderex.hub.newUserHome()
        main.findViewById<ViewGroup>(R.id.tab_layout).getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.fl_home_content) as HomeMainFragmentV6
        val menu = (home.childFragmentManager.findFragmentById(R.id.container) as ModuleUserVipInfoFragment)
            .requireView().findViewById<android.widget.ImageView>(R.id.ic_home_menu)
        // isShown and a positive height require the icon to be laid out on screen, not merely
        // present in the view tree.
        assertTrue(menu.isShown && menu.height > 0 && menu.drawable != null)
        // Drains queued intents so that nextStarted returns the menu's intent.
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity != null) { }
        welderex.hub.touch(menu)
        val mine = Robolectric.buildActivity(cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity::class.java, welderex.hub.nextStarted()).setup().get()
        welderex.hub.touch(mine.findViewById<View>(R.id.tv_setting))
        val settings = welderex.hub.nextStarted()
        assertEquals(cn.telleto.android.digitize.module.set.ui.SettingActivity::class.java.name, settings.component!!.className)
        // Building the settings activity fails the test if its setup throws.
        Robolectric.buildActivity(cn.telleto.android.digitize.module.set.ui.SettingActivity::class.java, settings).setup()
    }

    @Test
    fun aTabShownAgainGetsALiveScopeAndViewModel() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.fl_home_content) as HomeMainFragmentV6
        fun page() = home.childFragmentManager.findFragmentById(R.id.container)
        val tabs = main.findViewById<ViewGroup>(R.id.tab_layout)
        // Taps the bottom tab at that index and idles so the switch has completed.
        fun show(tab: Int) { tabs.getChildAt(tab).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        val wordBook = page() as HomeMainTabWordBookFragment
        // The order 3, 1, 0, 3 hides and then shows the member page and the word-book page again.
        show(3)
        val member = page() as ModuleUserVipInfoFragment
        show(1)
        show(0)
        show(3)
        // the same fragments, whose earlier views' scope and model were ended
        assertTrue(page() === member)
        assertTrue(member.mViewModel.viewModelScope.isActive)
        show(0)
        // The word-book page must also be the same instance, and still active.
        assertTrue(page() === wordBook && wordBook.isActive)
        // the lesson page shown a second time gets a pager adapter of its own (one serves one pager)
        show(1)
        // The second showing still builds all three lesson tabs.
        assertEquals(3, (page() as HomeMainLessonFragment).requireView().findViewById<TabLayout>(R.id.tab_lesson).tabCount)
    }

    @Test
    fun theSectionsPagesMoreRowListsTheOtherSectionsModules() {
        server.api = com.welderex.apiserver.LocalApiServer.startForApp()
        val main = welderex.hub.newUserHome()
        // Reads the HomeModelViewModel scoped to the main activity and waits until its module map
        // holds the other key.
        val model = androidx.lifecycle.ViewModelProvider(main)[cn.telleto.android.digitize.module.home.vm.HomeModelViewModel::class.java]
        welderex.hub.waitFor("the synced sections") { model.getModuleInfoMap().containsKey("other") }
        main.findViewById<ViewGroup>(R.id.tab_layout).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.fl_home_content) as HomeMainFragmentV6
        val lessons = home.childFragmentManager.findFragmentById(R.id.container) as HomeMainLessonFragment
        // Tab 2 of the lesson page uses a custom view, whose text is read as a TextView.
        val tab = lessons.requireView().findViewById<TabLayout>(R.id.tab_lesson).getTabAt(2)!!
        assertEquals("Sections", (tab.customView as TextView).text.toString())
        tab.select()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one HomeTabLessonFragment exists after the tab is
        // selected.
        val rows = lessons.childFragmentManager.fragments.filterIsInstance<HomeTabLessonFragment>().single()
            .requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycle_view)
        var more: View? = null
        welderex.hub.waitFor("the More row") {
            // A 20000 pixel tall layout lets rows far down bind; the More row is a plain TextView
            // child.
            rows.measure(0, 0); rows.layout(0, 0, 1080, 20000)
            more = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { (it as? TextView)?.text == "More" }
            more != null
        }
        more!!.performClick()
        val list = Robolectric.buildActivity(HomeLessonListActivity::class.java, welderex.hub.nextStarted()).setup().get()
        assertEquals("More", list.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        // Waits for both modules of the section, then checks their titles and the progress text in
        // customer.
        welderex.hub.waitFor("the section's modules") { list.adapter!!.data.size == 2 }
        assertEquals(listOf("Error-prone words", "Idiom stories"), list.adapter!!.data.map { it.title })
        assertEquals(listOf("Levels passed: 0/1", "Lessons: 1/2"), list.adapter!!.data.map { it.customer })
        val listRows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycle_view)
        listRows.measure(0, 0); listRows.layout(0, 0, 1080, 1920)
        // The list is laid out first so that its first row exists to be tapped.
        listRows.getChildAt(0).performClick()
        assertEquals(cn.telleto.android.digitize.module.lesson.ui.LessonIntroductionActivity::class.java.name, welderex.hub.nextStarted().component!!.className)
    }
}
