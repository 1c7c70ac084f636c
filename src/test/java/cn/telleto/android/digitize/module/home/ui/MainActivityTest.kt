/*
 * Exercises MainActivity through Robolectric: tab switching, routing from auto-page extras, clicks
 * and module categories, the choice between home versions, the voice translation paywall, and
 * restarts and sign-in state around a signed-in user's sync. start builds a main screen and idles
 * it. Most tests then read the next started intent from the application shadow to learn which
 * screen a click or extra opened. followRestarts builds each MainActivity the app starts and tears
 * down the one it replaces, so the sync tests can count restarts.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.lesson.ui.LessonIntroductionActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import com.welderex.shop.ui.WelderexShopHomeFragment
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

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = welderex.hub.LocalServerRule()

    /**
     * Idles the main looper after setup, so work posted during creation, such as an auto-page
     * start, has run before the caller inspects anything.
     */
    private fun start(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }

    @Test
    fun opensTheWordBookAndSwitchesTabs() {
        val main = start()
        val home = main.supportFragmentManager.findFragmentById(R.id.fl_home_content) as HomeMainFragmentV6
        // Looked up again on each call because a tab switch replaces the fragment in the home's
        // container.
        fun page() = home.childFragmentManager.findFragmentById(R.id.container)
        assertTrue(page() is HomeMainTabWordBookFragment)
        val tabs = main.findViewById<ViewGroup>(R.id.tab_layout)
        // the lesson (1) and member (3) tabs need data binding, which finds no mapper yet
        for ((tab, page) in listOf(2 to WelderexShopHomeFragment::class.java, 0 to HomeMainTabWordBookFragment::class.java)) {
            tabs.getChildAt(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, page()?.javaClass)
            assertEquals(tab, home.selectedTab)
            val item = tabs.getChildAt(tab) as cn.telleto.android.digitize.widgets.bottomnav.BottomNavViewItem
            assertEquals(item.tabData.selectedColor, item.label.currentTextColor)
        }
    }

    @Test
    fun autoPageLinksOpenTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        // Each start leaves its started intents queued on the application shadow, and
        // nextStartedActivity removes them in order.
        start(Intent(app, MainActivity::class.java).putExtra("extra_auto_page", "index"))
        val index = shadowOf(app).nextStartedActivity
        assertEquals(WordSearchActivity::class.java.name, index.component!!.className)
        // The default of 0 differs from the expected 1, so the assertion also fails when the extra
        // is missing.
        assertEquals(1, index.getIntExtra("extra_default_tab", 0))
        // no review plans yet: the selection screen first
        start(Intent(app, MainActivity::class.java).putExtra("extra_auto_page", "review"))
        assertEquals(MemorizeSelectionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRecreatedMainScreenDoesNotOpenItsAutoPageAgain() {
        val app = RuntimeEnvironment.getApplication()
        // The controller is kept, not just the activity, so recreate() can be called on it.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("extra_auto_page", "review")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MemorizeSelectionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // e.g. a rotation: the recreated home does not open the review page a second time
        main.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every queued start into class names; generateSequence ends at the first null,
        // when the queue is empty.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.toString(), MemorizeSelectionActivity::class.java.name in started)
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun relaunchOnALargeScreenOpensThePadHome() {
        val main = start()
        main.relaunch()
        var next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // relaunch may queue other starts first, so the queue is skipped until MainPadActivity
        // appears or it runs out.
        while (next != null && next.component?.className != MainPadActivity::class.java.name) {
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        assertEquals(MainPadActivity::class.java.name, next?.component?.className)
        assertTrue(main.isFinishing)
        val pad = org.robolectric.Robolectric.buildActivity(MainPadActivity::class.java, next).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The pad screen's navigation must be at homeMainPadFragment once it is set up.
        assertEquals(cn.telleto.android.digitize.wys_modern_russian.R.id.homeMainPadFragment, pad.getNavController().currentDestination?.id)
    }

    @Test
    fun moduleRouterPicksTheScreenByCategory() {
        val main = start()
        // Every routed module has id m1 and the same list and detail paths; only category, dtype
        // and the id argument vary, and c1 is always passed as the content id.
        fun route(category: String?, dtype: String? = "1001", id: String? = null) = main.createHomeModuleIntent(
            HomeModuleInfo.HomeModuleIntroInfo().apply { this.category = category; this.dtype = dtype; this.id = "m1"; list_path = "list.html"; recommend_path = "detail.html" },
            id, "c1", forCurrent = true)
        // With a null id the intent targets the list page and carries list_path as its html.
        val web = route("1")!!
        assertEquals(HomeModuleIdiomStoryWebActivity::class.java.name, web.component!!.className)
        assertEquals("go_to_list_page" to "list.html", web.getStringExtra("extra_page") to web.getStringExtra("extra_html"))
        // A non-null id switches to the detail page and carries recommend_path and c1 as
        // extra_content_id.
        val detail = route("1", id = "1")!!
        assertEquals(listOf("go_to_detail_page", "detail.html", "c1"), listOf("extra_page", "extra_html", "extra_content_id").map { detail.getStringExtra(it) })
        // Within category 1, dtype 5017 goes to the course screen instead of the web page.
        assertEquals(HomeModuleWanXianChuActivity::class.java.name, route("1", dtype = "5017")!!.component!!.className)
        assertEquals(LessonIntroductionActivity::class.java.name, route("2")!!.component!!.className)
        assertEquals(ProductPurchaseActivity::class.java.name, route("4")!!.component!!.className)
        // Category 7 yields no intent at all, while the unlisted 99 gets the purchase screen, as 4
        // does.
        assertNull(route("7"))
        assertEquals(ProductPurchaseActivity::class.java.name, route("99")!!.component!!.className)
    }

    @Test
    fun wordBookButtonsOpenTheirScreens() {
        val main = start()
        val app = RuntimeEnvironment.getApplication()
        // Clicks the view, idles so the click's start is recorded, and returns the next queued
        // intent.
        fun click(id: Int): Intent {
            main.findViewById<android.view.View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(app).nextStartedActivity
        }
        assertEquals(WordSearchActivity::class.java.name, click(R.id.tv_search_content).component!!.className)
        assertEquals(cn.telleto.android.digitize.module.fulu.ui.FuluCkxxActivity::class.java.name, click(R.id.ll_home_referInfo).component!!.className)
        val detail = click(R.id.iv_detail)
        assertEquals(cn.telleto.android.digitize.module.auth.ui.AppDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("detail_page_v6", detail.getStringExtra("extra_page"))
    }

    @Test
    fun theStoredV5TypeShowsTheV5HomeWithItsModuleGrid() {
        // the stored app type 8012 (an old user's V5 home)
        welderex.hub.PreferenceDelegate.PreferenceWriter.writeValue("095", "8012")
        // The type is written before start, so the first home created already sees it.
        val main = start()
        val home = main.supportFragmentManager.findFragmentById(R.id.fl_home_content) as HomeMainFragmentV5
        assertTrue(main.findViewById<android.widget.TextView>(R.id.upgrade_hint).text.toString().startsWith(main.getString(R.string.upgrade_to_six_hint)))
        val grid = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_column_content)
        val until = System.currentTimeMillis() + 10_000
        // The grid fills asynchronously; polls for up to 10 s until it holds at least four items.
        while (grid.adapter!!.itemCount < 4 && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The four modules must come in dtype order 1 to 4.
        assertEquals(listOf("1", "2", "3", "4"), home.adapter!!.data.map { (it as HomeModuleInfo.HomeModuleIntroInfo).dtype })
        // An exact width and an AT_MOST height let the grid choose its own height, and laying out
        // at that measured height creates the holder for position 0.
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        val first = grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Collection", first.findViewById<android.widget.TextView>(R.id.tv_item_name).text.toString())
    }

    @Test
    fun translateOpensVoiceTranslationWhoseUseAsksToBuy() {
        val main = start()
        val app = RuntimeEnvironment.getApplication()
        main.findViewById<android.view.View>(R.id.ll_home_translate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(com.welderex.lib.ocr.VoiceTranslationActivity::class.java.name, open.component!!.className)
        assertTrue(open.getBooleanExtra("from_home", false))
        val voice = Robolectric.buildActivity(com.welderex.lib.ocr.VoiceTranslationActivity::class.java, open).setup().get()
        // the module asks the app before it translates (quota 142), and shows the app's paywall when refused
        val listener = com.welderex.lib.ocr.api.WelderexOcrPpModule.translationListener!!
        // false is expected for this user, who has made no purchase.
        assertFalse(listener.buyPhotoVip(voice, com.welderex.lib.ocr.bean.TranslationRequestType.VOICE))
        listener.buyNoVip(voice)
        shadowOf(Looper.getMainLooper()).idle()
        // The paywall is found by the tag DialogPurchase in the voice screen's own fragment
        // manager.
        assertNotNull(voice.supportFragmentManager.findFragmentByTag("DialogPurchase"))
    }

    /** Makes each main screen the app starts, then the closed one goes (as the system does), until none comes for 5 s; returns the last and how many. */
    private fun followRestarts(first: org.robolectric.android.controller.ActivityController<MainActivity>): Pair<org.robolectric.android.controller.ActivityController<MainActivity>, Int> {
        var screen = first
        var restarts = 0
        // At most four restarts are followed, so a chain of restarts ends the loop instead of
        // running on.
        while (restarts < 4) {
            var next: Intent? = null
            val end = System.currentTimeMillis() + 5000
            while (next == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                // Only starts of MainActivity count; any other queued intent is consumed and
                // ignored.
                next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }
            }
            if (next == null) break
            val closed = screen
            screen = Robolectric.buildActivity(MainActivity::class.java, next).setup()
            // The replaced screen is paused and stopped only if it reached RESUMED, then
            // destroyed, so lifecycle calls stay in their allowed order.
            closed.apply { if (get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) pause().stop() }.destroy()
            restarts++
        }
        return screen to restarts
    }

    @Test
    fun aSignedInUsersMainScreenRestartsOnceItsSyncCompletesAndNotAgainAfterTheHomeKey() {
        // Uses a server started from the app's shipped data instead of the rule's default one.
        server.api = com.welderex.apiserver.LocalApiServer.startForApp()
        com.welderex.framework.api.WelderexAppEnvApi.isAgreeWelderexProtocol = true
        // The saved uid and auth make the app start as a signed-in user.
        com.welderex.framework.api.WelderexAppAccountApi.saveUserInfo(com.welderex.framework.repo.db.pojo.AppAccountInfo().apply { uid = "42"; auth = "token" })
        // the start's sync completes: one restart, as in the first commit
        val (main, atStart) = followRestarts(Robolectric.buildActivity(MainActivity::class.java).setup())
        assertEquals(1, atStart)
        // the Home key: the app in the background syncs; the restarted screen is not restarted again
        main.pause().stop()
        assertEquals(0, followRestarts(main).second)
    }

    @Test
    fun theV5HomeStaysWhenASignedInUsersSyncStarts() {
        welderex.hub.PreferenceDelegate.PreferenceWriter.writeValue("095", "8012")
        com.welderex.framework.api.WelderexAppAccountApi.saveUserInfo(com.welderex.framework.repo.db.pojo.AppAccountInfo().apply { uid = "1000000001"; username = "Anna"; auth = "a1" })
        // The finally block clears the saved account, so the signed-in state does not outlive this
        // test.
        try {
            start()
            // the sync of a signed-in user announces its start
            cn.telleto.android.digitize.repo.network.NetworkApi.Actions.syncLearningData(17)
            shadowOf(Looper.getMainLooper()).idle()
            // The type written before start must still read back as 8012 once the sync has
            // started.
            assertEquals("8012", welderex.hub.EventTracker.readValue("0", "wys_ehhe_8012", "095"))
        } finally {
            com.welderex.framework.api.WelderexAppAccountApi.saveUserInfo(null)
        }
    }

    @Test
    fun aUserSignedInFromTheHomeStaysSignedInThroughTheNextStartsSyncAndCollectsIntoTheDefaultBook() {
        // Copies the whole shipped data folder over the server root, so the start and the sign-in
        // are answered from the shipped files.
        java.io.File(com.welderex.apiserver.LocalApiServer.SHIPPED_DATA).copyRecursively(server.root, overwrite = true)
        server.start()
        com.welderex.framework.api.WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val app = RuntimeEnvironment.getApplication()
        // a guest taps "Collection" on the home and signs in on the page it opens
        start().findViewById<android.view.View>(R.id.ll_home_collection).performClick()
        var next = shadowOf(app).nextStartedActivity
        // Skips other queued starts until the sign-in screen's intent is reached.
        while (next.component?.className != com.welderex.account.ui.WelderexSignOnActivity::class.java.name) next = shadowOf(app).nextStartedActivity
        // The sign-in button is clicked on the built screen, so the account is saved before the
        // next start.
        Robolectric.buildActivity(com.welderex.account.ui.WelderexSignOnActivity::class.java, next).setup().get().signInButton.performClick()
        // the next start: the home's first sync checks the account (before the textbook list), then sends the user's data
        start()
        welderex.hub.waitFor("the account check and the textbook list") { server.api.requestCounts["datacenter/product.php"] == 2 }
        assertTrue(com.welderex.framework.api.WelderexAppAccountApi.isLogin())
        welderex.hub.waitFor("the signed-in user's data sync") { server.api.requestCounts["datacenter/user.php"] != null }
        val word = Intent(app, cn.telleto.android.digitize.module.dict.ui.WordPagesActivity::class.java)
            .putExtra("extra_data", cn.telleto.android.digitize.pojo.WordExtraInfo("100000001"))
        val page = Robolectric.buildActivity(cn.telleto.android.digitize.module.dict.ui.WordPagesActivity::class.java, word).setup().get()
        // Waits until the page reports the requested word as current before tapping collect.
        welderex.hub.waitFor("the word") { page.currentUwid == "100000001" }
        page.findViewById<android.view.View>(R.id.iv_collect).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The default book is category 50001, and the collected word must be the only word in it.
        assertEquals(listOf("100000001"), welderex.hub.FavoriteCollectionRepo.getWordsInCategory(50001).toList())
    }
}
