/*
 * Two tests of the game lesson. The first starts the shipped home against the local server and
 * opens the column named Error-prone words. It follows that column through the introduction page,
 * the purchase tap and the trial that starts StudyGameCenterActivity for dtype 5070. It then
 * checks the game page served by its fragment, the Lessons tab, and a newly opened home whose
 * column list must still hold the expected view types. The second opens the game centre directly
 * for 2051072 and checks the hosted fragment and its extra_dtype argument. The @Before database
 * reset runs before each test.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.os.Looper
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider

@RunWith(RobolectricTestRunner::class)
class StudyGameCenterActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = welderex.hub.LocalServerRule()

    @Test
    fun onTheShippedDataTheGameLessonsTrialDownloadsTheGameAndBuyingStaysUnpaid() {
        // The application shadow queues every started activity, and nextStartedActivity removes
        // them in order, so the purchase start below must be consumed before the trial's start can
        // be read.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val main = welderex.hub.startShippedHome(server)
        // the column editor's game lesson opens its introduction (category 2)
        val intent = welderex.hub.openStudyColumn(main, "Error-prone words")
        assertEquals(LessonIntroductionActivity::class.java.name, intent.component!!.className)
        val intro = Robolectric.buildActivity(LessonIntroductionActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the intro page shows the lesson's own text (files/dl/5070_html, fetched as the page opens)
        welderex.hub.waitFor("the intro page") { intro.onRequest("https://localhost/index.html")!!.reader().readText().contains("A game of the words learners get wrong") }
        // unpaid: buy opens the purchase page, the other button offers the free trial
        assertEquals(intro.getString(R.string.free_give_a_trial), intro.findViewById<android.widget.TextView>(R.id.free_taste_btn).text.toString())
        // the buy button says what it does and leaves the intro page its room
        assertEquals(intro.getString(R.string.vip_purchase_now), intro.findViewById<android.widget.TextView>(R.id.open_member_btn).text.toString())
        // Measures the whole window at exactly 1080×1920, so the web view gets a real height; it
        // must then take more than half of the screen, which is 960 px.
        intro.window.decorView.run { measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        assertTrue(intro.findViewById<android.view.View>(R.id.web_view).height > 960)
        intro.findViewById<android.view.View>(R.id.open_member_btn).performClick()
        assertEquals(cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // the trial downloads the game (G1.game) and opens the game centre on it
        intro.findViewById<android.view.View>(R.id.free_taste_btn).performClick()
        var started: android.content.Intent? = null
        // also keeps the intent before the null check, because nextStartedActivity has already
        // removed it from the queue.
        welderex.hub.waitFor("the game centre") { app.nextStartedActivity?.also { started = it } != null }
        assertEquals(StudyGameCenterActivity::class.java.name, started!!.component!!.className)
        assertEquals("5070", started!!.getStringExtra("product_dtype"))
        val center = Robolectric.buildActivity(StudyGameCenterActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the content container holds a fragment of any other type.
        val game = center.supportFragmentManager.findFragmentById(R.id.content) as FallibilityGameFragment
        val page = game.onRequest("https://localhost/index.html")!!.reader().readText()
        assertTrue(page.contains("Pick the word written right"))
        // the introduction keeps its own page after the trial
        assertTrue(intro.onRequest("https://localhost/index.html")!!.reader().readText().contains("A game of the words learners get wrong"))
        // The trial must not authorise product 2051072, so it is not treated as a purchase.
        assertFalse(com.welderex.framework.api.WelderexAppAuthApi.isAuthorize("2051072"))
        // the trial made the game one of my lessons: the Lessons tab opens on it
        welderex.hub.waitFor("the lesson list") { val course: String by welderex.hub.PreferenceDelegate("data_home_struct_course", ""); course.contains("5070") }
        // Taps the second tab, index 1.
        main.findViewById<android.view.ViewGroup>(R.id.tab_layout).getChildAt(1).performClick()
        welderex.hub.waitFor("my game lesson") { welderex.hub.findShown(main.window.decorView) { (it as? android.widget.TextView)?.text == "Error-prone words" } != null }
        // The lesson pager must stay on its first page.
        assertEquals(0, main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_lesson_pager).currentItem)
        // a lesson of mine is no home column: the home, opened again, still lists the server's sections
        val grid = Robolectric.buildActivity(cn.telleto.android.digitize.module.home.ui.MainActivity::class.java).setup().get().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_home_column)
        welderex.hub.waitFor("the home's sections") {
            // Lays the grid out 8000 px tall on each retry so enough rows are bound. The wait
            // passes once view types 2, 111, 3, 10 and 11 all appear among the children.
            grid.measure(0, 0); grid.layout(0, 0, 1000, 8000)
            (0 until grid.childCount).map { grid.getChildViewHolder(grid.getChildAt(it)).itemViewType }.containsAll(listOf(2, 111, 3, 10, 11))
        }
    }

    @Before
    fun freshDatabase() {
        // Nulls the private database field by reflection and sets the schema, so each test gets a
        // database built with RepoInit's tables.
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
    }

    @Test
    fun gameCenterHostsTheErrorProneWordsGameForItsProduct() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StudyGameCenterActivity::class.java).putExtra("product_dtype", "2051072")
        val activity = Robolectric.buildActivity(StudyGameCenterActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val game = activity.supportFragmentManager.findFragmentById(R.id.content)!!
        // Compared by simple name, so only the class name is checked, not its package.
        assertEquals("FallibilityGameFragment", game.javaClass.simpleName)
        // The intent's product_dtype must reach the fragment as its extra_dtype argument.
        assertEquals("2051072", game.arguments!!.getString("extra_dtype"))
    }
}
